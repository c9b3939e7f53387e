package com.gartevik.kidscar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.gartevik.kidscar.data.GameData;
import com.gartevik.kidscar.manager.FontManager;
import com.gartevik.kidscar.manager.TextureManager;
import com.gartevik.kidscar.screens.Screen;
import com.gartevik.kidscar.screens.SplashScreen;

/**
 * The libGDX listener that starts the game: the splash loads the assets, then the menu shows.
 */
public class KidsCarGame implements ApplicationListener {
	public CarActivity activity;
	public GameData gameData;
	public TextureManager textureManager;
	public FontManager fontManager;
	public Screen screen;
	/** Set by CarActivity on a Back press; the next frame hands it to the screen. */
	public boolean backPressed = false;

	public KidsCarGame(CarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create() {
		ScreenMetrics.init(Gdx.graphics.getHeight(), Gdx.graphics.getDensity());
		SplashScreen splash = new SplashScreen(this);
		screen = splash;
		// SplashScreen made textureManager; the pack loads beside the sounds and music it queued.
		textureManager.queuePack();
		splash.callback = new LoadedCallback(this, splash);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		screen.render(Gdx.graphics.getDeltaTime());
		if (backPressed) {
			backPressed = false;
			screen.postRender();
		}
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.setActive(true);
	}

	@Override
	public void dispose() {
		gameData.dispose();
		fontManager.dispose();
	}

	/**
	 * Disposes the current screen and shows the next one.
	 */
	public void showScreen(Screen next) {
		if (screen != null)
			screen.dispose();
		screen = next;
	}

	/**
	 * Screen names are only logged; the app has no analytics.
	 */
	public void showScreen(String name) {
		Gdx.app.log("KidsCarGame", "screen: " + name);
	}
}
