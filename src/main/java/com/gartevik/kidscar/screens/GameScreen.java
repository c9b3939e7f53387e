/*
 * Runs the GameLevel stage: built on construction, acted and drawn each frame while not paused,
 * torn down in dispose.
 */
package com.gartevik.kidscar.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.game.GameLevel;

public class GameScreen extends Screen {
	private FPSLogger fpsLogger;

	public GameScreen(KidsCarGame game) {
		super(game);

		game.textureManager.freeEffects();
		setup();
	}

	protected void setup() {
		// Only heights 320, 480, 800 and 1200 are matched; any other height leaves stage null, so
		// render and dispose would throw. Unlike Screen.setup, no input processor is set here.
		if (ScreenMetrics.resolution[1] == 320)
			stage = new GameLevel(480, 320, false, game);
		else if (ScreenMetrics.resolution[1] == 480)
			stage = new GameLevel(800, 480, false, game);
		else if (ScreenMetrics.resolution[1] == 800)
			stage = new GameLevel(1280, 800, false, game);
		else if (ScreenMetrics.resolution[1] == 1200)
			stage = new GameLevel(1920, 1200, false, game);
		fpsLogger = new FPSLogger();
	}

	public void pause() {
		paused = true;
	}

	/**
	 * The argument is ignored; any call resumes rendering.
	 */
	public void setActive(boolean active) {
		paused = false;
	}

	/**
	 * After this the stage is null, so render must not run again without a new stage.
	 */
	public void dispose() {
		paused = true;
		stage.clear();
		stage.dispose();
		stage = null;

		if (game.activity != null)
			game.activity.adManager.updateBannerVisibility(false);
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

	public void postRender() {
	}
}
