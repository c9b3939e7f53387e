/*
 * Robolectric tests of the running level, driven through GameDriver. They cover the car's intro
 * and the hint, taps that jump, parallax scrolling and obstacle spawning, how pickups change
 * speed, star scoring and coin-row replacement, what the menu button keeps, and pausing. Each test
 * starts the real activity and reaches the menu, usually taps Play, and then moves the main
 * looper's clock forward. It reads the level's public fields and actors to check the results. The
 * helpers place pickups by hand so each effect shows within a frame.
 */
package com.gartevik.kidscar.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.kidscar.GameDriver;
import com.gartevik.kidscar.GameTestRunner;
import com.gartevik.kidscar.actors.FloatingLabel;
import com.gartevik.kidscar.actors.LevelGroup;
import com.gartevik.kidscar.actors.PickupItem;
import com.gartevik.kidscar.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class GameTest {
	/**
	 * One frame at about 60 per second. The helpers step the looper by this much to move the game
	 * on by one frame's time.
	 */
	private static final float FRAME = 0.016f;

	/** Starts the app, presses Play and lets the car's intro run. */
	private static GameDriver startGame() {
		GameDriver app = GameDriver.startToMenu();
		// Seeding libGDX's shared random after the menu and before Play makes the level's random
		// placement the same on each run.
		MathUtils.random.setSeed(7);
		app.tap(app.withListener(PlayListener.class));
		// 0.3 s is enough for the intro. The first test shows carRunning still false at 0.1 s and
		// true by 0.3 s.
		app.frames(0.3f);
		return app;
	}

	private static GameLevel level(GameDriver app) {
		return (GameLevel) app.stage();
	}

	/** A pickup placed in the car's way, as spawnObstacles places them. */
	private static PickupItem inTheWay(GameLevel level, int type) {
		PickupItem item = new PickupItem(level, type);
		// Adding the pickup before carRoot in the same parent draws it under the car. Placing it
		// 60 units ahead and 10 up lets the tests see the hit after a single frame.
		level.carRoot.getParent().addActorBefore(level.carRoot, item);
		item.setPosition(level.carRoot.getX() + 60, level.carRoot.getY() + 10);
		level.obstacles.add(item);
		return item;
	}

	/** A star put into the level's coin row where the car is. */
	private static PickupItem starInTheWay(GameLevel level) {
		LevelGroup row = level.coinRows.get(0);
		PickupItem star = new PickupItem(level, 6);
		// Row items sit in the row's coordinates, so the row's offset is subtracted. With the car
		// at x 40 and the row at x 300, x = 40 + 60 - 300 = -200.
		star.setPosition(level.carRoot.getX() + 60 - row.getX(), level.carRoot.getY() + 20 - row.getY());
		row.items.add(star);
		// The star goes both into row.items and in as a child. The star test checks that a
		// collected star leaves both.
		row.addActor(star);
		return star;
	}

	/** The car's speed, from how far the coin row moves in one frame (six times speed). */
	private static float speed(GameDriver app) {
		LevelGroup row = level(app).coinRows.get(0);
		float before = row.getX();
		app.frames(FRAME);
		// The row moves six times the speed per second. A shift of 3.84 units in 0.016 s gives
		// 3.84 / (6 × 0.016) = 40.
		return (before - row.getX()) / (6 * FRAME);
	}

	/**
	 * Only the stage root's direct children are searched. It returns the first FloatingLabel's
	 * text, or null when there is none.
	 */
	private static String popup(GameDriver app) {
		for (Actor actor : app.stage().getRoot().getChildren())
			if (actor instanceof FloatingLabel)
				return ((FloatingLabel) actor).getText().toString();
		return null;
	}

	@Test
	public void carIntroRunsBeforeGravityAndTheHintFadesAfterFiveSeconds() {
		GameDriver app = GameDriver.startToMenu();
		app.tap(app.withListener(PlayListener.class));
		GameLevel level = level(app);
		// inGame is already true right after the tap, before any frame has run.
		assertTrue(app.activity.game.gameData.prefs.inGame);
		app.frames(0.1f);
		assertFalse(level.carRunning);

		app.frames(0.2f);
		assertTrue(level.carRunning);
		// When the intro ends, the car rests at (40, 60) at 0.4 scale. The jump test returns to
		// this ground height.
		assertEquals(40, level.carRoot.getX(), 0.01f);
		assertEquals(60, level.carRoot.getY(), 0.01f);
		assertEquals(0.4f, level.carRoot.getScaleX(), 0.001f);
		assertEquals("TAP TO JUMP OVER THINGS ON YOUR WAY!", level.hintLabel.getText().toString());

		// 0.3 + 4.6 = 4.9 s after Play, so the hint is still on the stage. 0.6 s more reaches 5.5
		// s, which is past the timer and the fade.
		app.frames(4.6f);
		assertNotNull(level.hintLabel.getStage());
		app.frames(0.6f); // the 5 s timer, then the 0.4 s fade
		assertNull(level.hintLabel.getStage());
	}

	@Test
	public void tapBelowTheMenuButtonJumpsHigherFromLowDownAndATapAboveItDoesNot() {
		GameDriver app = startGame();
		GameLevel level = level(app);

		// A tap at the menu button's height is not taken as a jump, so velocityY stays 0.
		app.tapStage(400, level.menuButton.getY() + 5);
		assertEquals(0, level.velocityY, 0.01f);

		app.tapStage(400, 100);
		assertEquals(500, level.velocityY, 0.01f);
		app.frames(0.25f);
		assertTrue(level.carRoot.getY() > 150);
		app.frames(1f);
		// 1.25 s after the tap the car is back on the ground at y 60, within 2 units.
		assertEquals(60, level.carRoot.getY(), 2f);

		// Starting from y 350 instead of the ground, the same tap gives only 100 rather than 500.
		// The jump is weaker the higher the car is.
		level.carRoot.setY(350);
		level.velocityY = 0;
		app.tapStage(400, 100);
		assertEquals(100, level.velocityY, 0.01f);
	}

	@Test
	public void hillsAndCloudsScrollAtTheirSpeedsAndEachWrapOfTheHillsSpawnsObstacles() {
		GameDriver app = startGame();
		GameLevel level = level(app);
		Actor hills = level.getRoot().findActor("front1");
		// Clouds move as whole layers, so the test compares the x of each cloud's parent.
		Actor farClouds = level.getRoot().findActor("cloud1").getParent();
		Actor nearClouds = level.getRoot().findActor("cloud3").getParent();
		float hillsX = hills.getX(), farX = farClouds.getX(), nearX = nearClouds.getX();

		app.frames(0.5f);
		float hillsMoved = hillsX - hills.getX();
		assertTrue(hillsMoved > 0);
		// Far clouds move 2.5/6 of the hills' distance and near clouds 1.5/6. If the hills moved
		// 60, the far clouds move 25 and the near clouds 15.
		assertEquals(hillsMoved * 2.5f / 6, farX - farClouds.getX(), 0.01f);
		assertEquals(hillsMoved * 1.5f / 6, nearX - nearClouds.getX(), 0.01f);

		// Clearing the list first means any obstacle found after the wrap was spawned by that
		// wrap.
		level.obstacles.clear();
		// The hills only move left, so the loop ends when their x rises above where it was after
		// 0.5 s. That rise is the wrap.
		while (hills.getX() <= hillsX - hillsMoved)
			app.frames(FRAME);
		assertTrue(hills.getX() > -level.getWidth() / 10);
		assertFalse(level.obstacles.isEmpty());
		// Each obstacle spawned by the wrap starts no more than 10 units left of the level's right
		// edge.
		for (PickupItem obstacle : level.obstacles)
			assertTrue(obstacle.getX() >= level.getWidth() - 10);
	}

	@Test
	public void sheepSlowTheCarAndStayBoostsSpeedItUpAndLeaveWithinTheLimits() {
		GameDriver app = startGame();
		GameLevel level = level(app);
		GameDriver.RecordingSound bee = app.recordSound("bee1");
		// The level starts at speed 40.
		assertEquals(40, speed(app), 0.1f);

		// Type 1 is a sheep. It plays bee1 and shows its popup, and it is marked used but stays on
		// the stage, unlike the boosts.
		PickupItem sheep = inTheWay(level, 1);
		app.frames(FRAME);
		assertEquals("Beeeee!!!", popup(app));
		assertEquals(1, bee.plays);
		assertTrue(sheep.used);
		assertNotNull(sheep.getStage());
		assertEquals(40, speed(app), 0.1f); // never below the minimum

		PickupItem boost = inTheWay(level, 4);
		app.frames(FRAME);
		assertEquals("POWER UP!", popup(app));
		assertNull(boost.getStage());
		assertFalse(level.obstacles.contains(boost));
		// Each pickup below changes the speed by a fixed step. Type 4 adds 5 (40 to 45), type 5
		// adds 10 (45 to 55), and type 2 takes off 2 (55 to 53).
		assertEquals(45, speed(app), 0.1f);

		inTheWay(level, 5);
		app.frames(FRAME);
		assertEquals(55, speed(app), 0.1f);

		inTheWay(level, 2);
		app.frames(FRAME);
		assertEquals(53, speed(app), 0.1f);

		// Ten more type-5 pickups would reach 53 + 100 = 153 without a limit.
		for (int i = 0; i < 10; i++) {
			inTheWay(level, 5);
			app.frames(FRAME);
		}
		assertEquals(150, speed(app), 0.1f); // never above the maximum
	}

	@Test
	public void aStarScoresOneAndLeavesAndAFarRowIsReplaced() {
		GameDriver app = startGame();
		GameLevel level = level(app);
		GameDriver.RecordingSound ding = app.recordSound("star");
		LevelGroup row = level.coinRows.get(0);

		// After two frames the star has scored 1, shown +1, played star once, and left both the
		// stage and row.items.
		PickupItem star = starInTheWay(level);
		app.frames(2 * FRAME);
		assertEquals("Score: 1", app.label("Score"));
		assertEquals("+1", popup(app));
		assertEquals(1, ding.plays);
		assertNull(star.getStage());
		assertFalse(row.items.contains(star));

		// The row is put one unit past 1.5 widths left of 0. The next frame drops it and adds a
		// new row, so the level still has one row.
		row.setX(-level.getWidth() * 1.5f - 1);
		app.frames(FRAME);
		assertEquals(1, level.coinRows.size());
		assertNotSame(row, level.coinRows.get(0));
		assertNull(row.getStage());
	}

	@Test
	public void menuButtonKeepsTheHighestScoreResetsTheCarAndTheScoreSurvivesARestart() {
		GameDriver app = GameDriver.startToMenu();
		int[] order = app.activity.game.gameData.carOrder;
		// The right arrow picks order[1] before Play. That lets the test show that the menu button
		// sets selectedCar back to order[0].
		app.tap(app.withListener(RightArrowListener.class));
		app.frames(0.3f);
		app.tap(app.withListener(PlayListener.class));
		app.frames(0.3f);
		starInTheWay(level(app));
		app.frames(FRAME);

		// The menu button returns to MenuScreen right away. The max score is 1, from the one star.
		app.tap(level(app).menuButton);
		assertTrue(app.screen() instanceof MenuScreen);
		assertEquals("MAX SCORE: 1", app.label("MAX SCORE"));
		assertEquals(order[0], app.activity.game.gameData.selectedCar);
		// The number of managed textures is taken before a second game. This checks that a game
		// and the return to the menu leave no extra textures loaded.
		int textures = Texture.getNumManagedTextures();

		app.tap(app.withListener(PlayListener.class));
		app.frames(0.3f);
		app.tap(level(app).menuButton);
		// The second game scores nothing, and the max stays 1. The label keeps the highest score,
		// not the latest.
		assertEquals("MAX SCORE: 1", app.label("MAX SCORE"));
		assertEquals(textures, Texture.getNumManagedTextures());

		// Tearing the activity down and building a new one shows the max score was saved by
		// onPause, not only held in memory.
		app.controller.pause().stop().destroy();
		assertEquals("MAX SCORE: 1", GameDriver.startToMenu().label("MAX SCORE"));
	}

	@Test
	public void pausingTheActivityStopsTheGameAndResumingGoesOn() {
		GameDriver app = startGame();
		Actor hills = level(app).getRoot().findActor("front1");

		// While the activity is paused, frames don't move the hills at all. After resume, 0.1 s is
		// enough to see them move left again.
		app.controller.pause();
		float x = hills.getX();
		app.frames(0.5f);
		assertEquals(x, hills.getX(), 0f);

		app.controller.resume();
		app.frames(0.1f);
		assertTrue(hills.getX() < x);
	}
}
