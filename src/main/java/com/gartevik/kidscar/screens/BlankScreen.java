package com.gartevik.kidscar.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.gartevik.kidscar.KidsCarGame;

/**
 * Screen that clears to black and runs its stage; stage stays null until a subclass calls setup().
 */
public class BlankScreen extends Screen {
	public BlankScreen(KidsCarGame game) {
		super(game);
	}

	public void render(float delta) {
		if (!paused) {
			// clear screen to black
			GL20 gl = Gdx.gl;
			gl.glClearColor(0f, 0f, 0f, 1);
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			// update in progress actions (called once each frame per actor)
			stage.act(delta);

			// draw all actors
			stage.draw();

		}
	}

	public void pause() {

	}

	public void setActive(boolean active) {

	}

	public void dispose() {
		// Set first so render() skips the stage that is nulled below.
		paused = true;
		stage.clear();
		stage.dispose();
		stage = null;
	}

	public void postRender() {

	}

}
