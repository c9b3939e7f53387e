package com.gartevik.kidscar.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.kidscar.GameDriver;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import com.gartevik.kidscar.GameTestRunner;

@RunWith(GameTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsTheAssetsThenTheMenuShowsTheSavedMaxScoreAndCars() {
		RuntimeEnvironment.getApplication().getSharedPreferences("TOYCAR", 0).edit()
				.putInt("survivalMaxScore", 42).commit();
		GameDriver app = new GameDriver();
		assertTrue(app.screen() instanceof SplashScreen);

		app.framesUntil(com.gartevik.kidscar.screens.MenuScreen.class);
		MenuScreen menu = (MenuScreen) app.stage();
		StringBuilder labels = new StringBuilder();
		for (Actor actor : menu.getRootActors())
			if (actor instanceof Label)
				labels.append(((Label) actor).getText());
		assertEquals("MAX SCORE: 42", labels.toString());
		assertEquals(800, ScreenMetrics.resolution[0]);
		assertEquals(10, menu.carImages.size());
	}
}
