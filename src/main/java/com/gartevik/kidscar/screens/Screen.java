/*
 * Abstract base for screens: holds the paused flag, current stage and game, and declares the
 * per-frame and lifecycle calls each screen implements. The constructor does not call setup.
 */
package com.gartevik.kidscar.screens;

import com.badlogic.gdx.Gdx;
import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.game.GameStage;
import com.gartevik.kidscar.manager.TextureManager;

public abstract class Screen {
	public boolean paused = false;
	public GameStage stage = null;
	public KidsCarGame game;
	public TextureManager assets;

	public Screen(KidsCarGame game) {
		this.game = game;
		// assets stays null when no texture manager exists yet, as when SplashScreen is
		// constructed.
		if (game.textureManager != null) {
			assets = game.textureManager;
		}
	}

	abstract public void render(float delta);

	abstract public void setActive(boolean active);

	abstract public void pause();

	abstract public void dispose();

	abstract public void postRender();

	protected void setup() {
		// Only heights 320, 480, 800 and 1200 create a stage.
		if (ScreenMetrics.resolution[1] == 320)
			stage = new GameStage(480, 320, false, game);
		else if (ScreenMetrics.resolution[1] == 480)
			stage = new GameStage(800, 480, false, game);
		else if (ScreenMetrics.resolution[1] == 800)
			stage = new GameStage(1280, 800, false, game);
		else if (ScreenMetrics.resolution[1] == 1200)
			stage = new GameStage(1920, 1200, false, game);

		Gdx.input.setInputProcessor(stage);
	}

}
