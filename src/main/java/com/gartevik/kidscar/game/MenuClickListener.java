/*
 * Handles the menu button: it records the high score first, because gameOver does not, and then
 * leaves the round for the menu screen.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuClickListener extends ClickListener {
	final GameLevel level;

	MenuClickListener(GameLevel level) {
		super();
		this.level = level;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.level.updateHighScore();
		this.level.gameOver();
		super.clicked(event, x, y);
	}
}
