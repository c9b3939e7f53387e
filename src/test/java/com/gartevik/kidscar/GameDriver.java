package com.gartevik.kidscar;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.gartevik.kidscar.game.GameStage;
import com.gartevik.kidscar.screens.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Starts CarActivity as Android does and drives the game through its own frame loop and taps.
 */
public class GameDriver {
	public final ActivityController<CarActivity> controller;
	public final CarActivity activity;

	public GameDriver() {
		controller = Robolectric.buildActivity(CarActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the app and waits until the splash has loaded everything and the menu shows. */
	public static GameDriver startToMenu() {
		GameDriver driver = new GameDriver();
		driver.framesUntil(com.gartevik.kidscar.screens.MenuScreen.class);
		return driver;
	}

	public Screen screen() {
		return activity.game.screen;
	}

	public GameStage stage() {
		return screen().stage;
	}

	/** Runs the app's frames for this long on the main looper's clock. */
	public void frames(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits for the app's background tasks, which AsyncTask runs one after another, then for their posts. */
	public static void awaitBackgroundTasks() throws Exception {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... nothing) {
				return null;
			}
		}.execute().get(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs frames until the given screen shows; assets load on a real thread, so real time is allowed. */
	public void framesUntil(Class<? extends Screen> type) {
		long end = System.currentTimeMillis() + 30000;
		while (!type.isInstance(screen())) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no " + type.getSimpleName() + " after 30 s");
			frames(0.016f);
		}
	}

	/** The text of the first label on the stage, at any depth, whose text starts with the prefix. */
	public String label(String prefix) {
		Array<Actor> actors = new Array<Actor>(stage().getRoot().getChildren());
		for (int i = 0; i < actors.size; i++) {
			Actor actor = actors.get(i);
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(prefix))
				return ((Label) actor).getText().toString();
			if (actor instanceof Group)
				actors.addAll(((Group) actor).getChildren());
		}
		return null;
	}

	/** The topmost actor of the current stage that has a listener of this type. */
	public Actor withListener(Class<? extends EventListener> type) {
		return withListener(type.getSimpleName());
	}

	/** The same, by the listener class's simple name, for listeners outside the test's package. */
	public Actor withListener(String listenerName) {
		return withListener(stage().getRoot(), listenerName);
	}

	private static Actor withListener(Actor actor, String listenerName) {
		Actor found = null;
		for (EventListener listener : actor.getListeners())
			if (listener.getClass().getSimpleName().equals(listenerName))
				found = actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				Actor inChild = withListener(child, listenerName);
				if (inChild != null)
					found = inChild;
			}
		return found;
	}

	/** Touches the screen at the actor's centre and lets go, through Gdx.input's processor. */
	public void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tapStage(point.x, point.y);
	}

	/** Touches the screen at a point of the current stage and lets go. */
	public void tapStage(float x, float y) {
		Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x, y));
		Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) screen.x, (int) screen.y, 0, 0);
	}

	/** Music that remembers whether it plays. */
	public static class RecordingMusic extends MockMusic {
		public boolean playing;

		@Override
		public void play() {
			playing = true;
		}

		@Override
		public void stop() {
			playing = false;
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}
	}

	/** A sound that counts its plays. */
	public static class RecordingSound extends MockSound {
		public int plays;

		@Override
		public long play(float volume) {
			plays++;
			return plays;
		}
	}

	/** Puts a recording sound in place of the one the game loaded under this id. */
	public RecordingSound recordSound(String id) {
		RecordingSound sound = new RecordingSound();
		activity.game.gameData.sounds.sounds.put(id, sound);
		return sound;
	}
}
