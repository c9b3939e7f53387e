/*
 * Handles the carousel's right arrow: it wraps the strip when the last car is in view, then slides
 * it one screen width left to show the next car.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RightArrowListener extends ClickListener {
	private final int row;
	final MenuScreen menu;

    RightArrowListener(MenuScreen menuScreen, int row){
		this.menu = menuScreen;
		this.row = row;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		float lastX = menu.carImages.get(menu.carImages.size()-1).getX() + menu.carStrip.getX();
		// With slot 9 in view, shifting the strip five widths right shows its row-0 copy at slot
		// 4, so the slide then lands on slot 5, the first car.
		if(lastX > 0 && lastX < menu.getWidth() && row == 1) {
			menu.carStrip.setX(menu.carStrip.getX() + menu.getWidth() * menu.visibleCount);
		}
		menu.slide(false);
		super.clicked(event, x, y);
	}


}
