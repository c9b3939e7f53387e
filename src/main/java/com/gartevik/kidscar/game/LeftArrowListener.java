/*
 * Handles the carousel's left arrow, which shows the previous car.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LeftArrowListener extends ClickListener {
	private final int row;
	final MenuScreen menu;

    LeftArrowListener(MenuScreen menuScreen, int row){
		this.menu = menuScreen;
		this.row = row;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		float firstX = menu.carImages.get(0).getX() + menu.carStrip.getX();
		// When slot 0 is in view, shifting the strip five widths left brings its row-1 copy (slot
		// 5, the same car) into view, so the slide then lands on slot 4, the last car, instead of
		// running off the strip's start.
		if(firstX > 0 && firstX < menu.getWidth() && row == 1) {
			menu.carStrip.setX(menu.carStrip.getX() - menu.getWidth() * menu.visibleCount);
		}
		menu.slide(true);
		super.clicked(event, x, y);
	}


}
