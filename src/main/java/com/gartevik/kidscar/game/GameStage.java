/*
 * Base stage that sets up a StretchViewport of the given size and exposes the game's shared font,
 * texture and data managers to subclasses. Its act advances the global TimerManager before the
 * normal actor update, so every timer registered there ticks once per stage frame.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.timer.Ticker;
import com.gartevik.kidscar.timer.TimerManager;
import com.gartevik.kidscar.data.GameData;
import com.gartevik.kidscar.manager.FontManager;
import com.gartevik.kidscar.manager.TextureManager;

import java.util.ArrayList;

public class GameStage extends Stage {

	public KidsCarGame game;
	public FontManager assets;
	public TextureManager textures;
	public GameData gameData;
	protected ArrayList<Ticker> pendingActors = new ArrayList<Ticker>(1);
	private FPSLogger fpsLogger;

	@Override
	public Array getActors() {
		// Returns the root group's children, the same list that getRootActors returns.
		return getRootActors();
	}

	public GameStage(float w, float h, boolean stretch, KidsCarGame game) {
		// The viewport scales the w by h world to fill the window, whatever its aspect ratio.
		super(new StretchViewport(w, h));
		assets = game.fontManager;
		gameData = game.gameData;
		textures = game.textureManager;
		this.game = game;
		this.fpsLogger = new FPSLogger();
	}

	@Override
	public void act(float delta) {

		// Timers advance before the actors, so a timer callback that adds an action sees it run in
		// the same frame.
		TimerManager.getInstance().update(delta);
		super.act(delta);
	}

	public SnapshotArray<Actor> getRootActors() {
		return getRoot().getChildren();
	}

	public void removeActor(Actor actor) {

		// Detaches the actor from whatever parent holds it, not only from the root.
		actor.remove();
	}
}
