/*
 * Handles the play button: it plays a tick sound and opens a new game screen.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.gartevik.kidscar.screens.GameScreen;

class PlayListener extends ClickListener {

	final MenuScreen menu;

    PlayListener(MenuScreen menuScreen){
		this.menu=menuScreen;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.utils.ClickListener#clicked(com.badlogic.gdx.scenes.scene2d.InputEvent, float, float)
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {

        // Unlike a car tap, this path leaves selectedCar alone, so the game uses whichever car
        // ResetScrollTask or an earlier tap last chose.
        menu.gameData.sounds.play("tick");
		//open the game
		menu.game.showScreen(new GameScreen(menu.game));
		super.clicked(event, x, y);
	}

}
