package com.gartevik.kidscar.screens;

import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.game.MenuStage;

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
			stage = new MenuStage(480, 320, false, game);
		else if (ScreenMetrics.resolution[1] == 480)
			stage = new MenuStage(800, 480, false, game);
		else if (ScreenMetrics.resolution[1] == 800)
			stage = new MenuStage(1280, 800, false, game);
		else if (ScreenMetrics.resolution[1] == 1200)
			stage = new MenuStage(1920, 1200, false, game);

		// Starts sound unless prefs disable it, in which case skipCount is raised.
		if (game.activity != null) {
			if (!game.gameData.prefs.disabled)
				game.soundManager.start();
			else
				game.soundManager.skipCount++;
		}

		if (game.activity != null)
			game.soundManager.setActive(false);
		// Switches screens while this one is still being constructed.
		game.showScreen("main_menu");
	}

	/**
	 * The cast requires the stage built by setup().
	 */
	public void postRender() {
		((MenuStage) stage).goBack();
	}
}
