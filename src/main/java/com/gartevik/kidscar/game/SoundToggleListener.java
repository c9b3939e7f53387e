/*
 * Handles the sound toggle: it starts or stops the background music based on the current
 * preference, then flips the stored soundOn flag.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundToggleListener extends ClickListener {

	final MenuScreen menu;

    SoundToggleListener(MenuScreen menuScreen){
		this.menu=menuScreen;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.utils.ClickListener#clicked(com.badlogic.gdx.scenes.scene2d.InputEvent, float, float)
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {

// start or stop the background music
		if (!menu.gameData.prefs.soundOn) {
			// Sound is currently off, so this tap turns the music on.
			menu.gameData.music.play();
		} else {
			menu.gameData.music.stop();
		}
		// Flipped only after the music call, so the branch above tests the old value.
		menu.gameData.prefs.soundOn = !menu.gameData.prefs.soundOn;
		super.clicked(event, x, y);
	}

}
