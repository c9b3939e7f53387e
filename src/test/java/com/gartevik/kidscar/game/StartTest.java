/*
 * Checks the first start of the app. The splash shows first, a saved max score reaches the menu
 * label, the default Robolectric screen gets the 800x480 pack, and the menu holds ten car images.
 */
package com.gartevik.kidscar.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartevik.kidscar.GameDriver;
import com.gartevik.kidscar.GameTestRunner;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsTheAssetsThenTheMenuShowsTheSavedMaxScoreAndCars() {
		// The score is written with commit before the activity is built, so the game finds it when
		// it loads its settings.
		RuntimeEnvironment.getApplication().getSharedPreferences("TOYCAR", 0).edit()
				.putInt("survivalMaxScore", 42).commit();
		GameDriver app = new GameDriver();
		assertTrue(app.screen() instanceof SplashScreen);

		app.framesUntil(com.gartevik.kidscar.screens.MenuScreen.class);
		MenuScreen menu = (MenuScreen) app.stage();
		assertEquals("MAX SCORE: 42", app.label("MAX SCORE"));
		assertEquals(800, ScreenMetrics.resolution[0]);
		assertEquals(10, menu.carImages.size());
	}
}
