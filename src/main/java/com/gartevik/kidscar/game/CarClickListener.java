/*
 * Tapping a car image in the menu carousel records that car as the selected one and opens a new
 * game screen straight away.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.gartevik.kidscar.screens.GameScreen;

class CarClickListener extends ClickListener {
	private final int carId;
	final MenuScreen menu;
    /**
     * carId is the id read from the car order array, not the image's slot on the strip.
     */
    CarClickListener(MenuScreen menuScreen, int carId){
		this.menu=menuScreen;
		this.carId = carId;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.gameData.selectedCar = carId;
		menu.game.showScreen(new GameScreen(menu.game));
		super.clicked(event, x, y);
	}

}
