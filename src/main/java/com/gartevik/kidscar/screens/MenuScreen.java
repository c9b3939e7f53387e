package com.gartevik.kidscar.screens;

import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;

/**
 * Menu screen; the BlankScreen constructor does not call setup(), so it runs once here.
 */
public class MenuScreen extends BlankScreen {

	public MenuScreen(KidsCarGame game) {
		super(game);
		setup();
	}

	protected void setup() {
		game.textureManager.freeEffects();
		if (ScreenMetrics.resolution[1] == 320)
			stage = new com.gartevik.kidscar.game.MenuScreen(480, 320, false, game);
		else if (ScreenMetrics.resolution[1] == 480)
			stage = new com.gartevik.kidscar.game.MenuScreen(800, 480, false, game);
		else if (ScreenMetrics.resolution[1] == 800)
			stage = new com.gartevik.kidscar.game.MenuScreen(1280, 800, false, game);
		else if (ScreenMetrics.resolution[1] == 1200)
			stage = new com.gartevik.kidscar.game.MenuScreen(1920, 1200, false, game);

		// Asks for an interstitial unless noAds is set, in which case only adCounter is raised.
		if (game.activity != null) {
			if (!game.gameData.prefs.noAds)
				game.activity.adManager.maybeShowInterstitial();
			else
				game.activity.adManager.adCounter++;
		}

		if (game.activity != null)
			game.activity.adManager.updateBannerVisibility(false);
		// Only logs the screen's name; no screen is built.
		game.showScreen("main_menu");
	}

	/**
	 * The cast requires the stage built by setup().
	 */
	public void postRender() {
		((com.gartevik.kidscar.game.MenuScreen) stage).goBack();
	}
}
