package com.gartevik.kidscar;

import com.gartevik.kidscar.screens.Callback;
import com.gartevik.kidscar.screens.MenuScreen;
import com.gartevik.kidscar.screens.SplashScreen;

/**
 * Runs once the splash has loaded everything: takes the pack and the music, then opens the menu.
 */
class LoadedCallback implements Callback {
	final KidsCarGame game;
	private final SplashScreen splash;

	LoadedCallback(KidsCarGame game, SplashScreen splash) {
		this.game = game;
		this.splash = splash;
	}

	@Override
	public void call() {
		game.textureManager.fetchPack();
		game.gameData.music.init();
		game.showScreen(new MenuScreen(game));
		splash.release();
	}
}
