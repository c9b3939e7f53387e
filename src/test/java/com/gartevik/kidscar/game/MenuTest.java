/*
 * Robolectric tests of the menu, driven through GameDriver. They cover the sound toggle and its
 * saved setting, the arrows' sliding car strip that wraps at both ends, starting a game from a
 * tapped car or from Play, and the intents of the two social buttons. Each test reaches the menu
 * with GameDriver.startToMenu and taps actors found by their listener class.
 */
package com.gartevik.kidscar.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gartevik.kidscar.GameDriver;
import com.gartevik.kidscar.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class MenuTest {

	/**
	 * The car's drawable is unwrapped to its atlas region. The region name is "car" plus the car
	 * number, and the tests compare it with "car" + order[i].
	 */
	static String carInGame(GameDriver app) {
		return ((AtlasRegion) ((TextureRegionDrawable) ((GameLevel) app.stage()).car.getDrawable()).getRegion()).name;
	}

	@Test
	public void soundToggleStopsAndStartsTheMusicAndTheSettingSurvivesARestart() {
		GameDriver app = GameDriver.startToMenu();
		GameDriver.RecordingMusic music = new GameDriver.RecordingMusic();
		// The music is marked as playing first, so the toggle turning it off shows in the field.
		music.playing = true;
		app.activity.game.gameData.music.music = music;

		app.tap(app.withListener(SoundToggleListener.class));
		assertFalse(app.activity.game.gameData.prefs.soundOn);
		assertFalse(music.playing);
		// The toggle button is checked while sound is off.
		assertTrue(((Button) app.withListener(SoundToggleListener.class)).isChecked());

		app.controller.pause().stop().destroy();
		// A fresh activity reads the saved setting: sound is still off, and the button starts
		// checked.
		GameDriver again = GameDriver.startToMenu();
		assertFalse(again.activity.game.gameData.prefs.soundOn);
		assertTrue(((Button) again.withListener(SoundToggleListener.class)).isChecked());
		// This music starts stopped, so the second tap has to turn sound on and start it.
		music = new GameDriver.RecordingMusic();
		again.activity.game.gameData.music.music = music;

		again.tap(again.withListener(SoundToggleListener.class));
		assertTrue(again.activity.game.gameData.prefs.soundOn);
		assertTrue(music.playing);
	}

	@Test
	public void arrowsSlideOneCarAtATimeAndWrapRoundBothWays() {
		GameDriver app = GameDriver.startToMenu();
		MenuScreen menu = (MenuScreen) app.stage();
		int[] order = app.activity.game.gameData.carOrder;
		float start = menu.carStrip.getX();

		// left from the first car wraps to the last
		app.tap(app.withListener(LeftArrowListener.class));
		app.tap(app.withListener(LeftArrowListener.class)); // ignored while the slide runs
		app.frames(0.3f);
		// order holds five cars. Left from order[0] wraps to order[4], and the second left tap had
		// no effect.
		assertEquals(order[4], app.activity.game.gameData.selectedCar);

		app.tap(app.withListener(RightArrowListener.class));
		app.frames(0.3f);
		assertEquals(order[0], app.activity.game.gameData.selectedCar);
		float first = menu.carStrip.getX();
		// the left wrap moved the strip to the second row of cars
		assertEquals(start - 5 * menu.getWidth(), first, 0.1f);
		// Five right taps pick order[1] to order[4] and then order[0] again. Each moves the strip
		// one width left, except the fifth, which brings it back to first instead of a sixth
		// width.
		for (int i = 1; i <= 5; i++) {
			app.tap(app.withListener(RightArrowListener.class));
			app.frames(0.3f);
			assertEquals(order[i % 5], app.activity.game.gameData.selectedCar);
			assertEquals(first - (i % 5) * menu.getWidth(), menu.carStrip.getX(), 0.1f);
		}
	}

	@Test
	public void tappingTheCarOnScreenStartsTheGameWithThatCar() {
		GameDriver app = GameDriver.startToMenu();
		int[] order = app.activity.game.gameData.carOrder;
		// selectedCar is set to a different car. This shows that the tapped image, not the current
		// selection, decides the car in the level.
		app.activity.game.gameData.selectedCar = order[3];

		app.tap(((MenuScreen) app.stage()).carImages.get(0));
		assertEquals("car" + order[0], carInGame(app));
	}

	@Test
	public void playTicksAndStartsTheGameWithTheChosenCar() {
		GameDriver app = GameDriver.startToMenu();
		GameDriver.RecordingSound tick = app.recordSound("tick");
		app.tap(app.withListener(RightArrowListener.class));
		// After one right move, Play plays tick once and starts the level with order[1].
		app.frames(0.3f);

		app.tap(app.withListener(PlayListener.class));
		assertEquals(1, tick.plays);
		assertEquals("car" + app.activity.game.gameData.carOrder[1], carInGame(app));
	}

	@Test
	public void facebookAndTwitterOpenTheStudiosPages() {
		GameDriver app = GameDriver.startToMenu();

		// getNextStartedActivity returns the started intents one at a time. Each tap's intent is
		// therefore read right after that tap.
		app.tap(app.withListener(FacebookListener.class));
		Intent facebook = shadowOf(app.activity).getNextStartedActivity();
		app.tap(app.withListener(TwitterListener.class));
		Intent twitter = shadowOf(app.activity).getNextStartedActivity();

		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/ExampleStudio", facebook.getDataString());
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("https://twitter.com/ExampleStudio", twitter.getDataString());
	}
}
