/*
 * Shows a full-screen splash while game data, textures and fonts are created and loaded, then runs
 * callback once the asset manager reports all assets loaded. setup builds stage and splash image
 * from the screen height before creating GameData; dispose does nothing, and release frees the
 * splash texture and stage.
 */
package com.gartevik.kidscar.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.actors.images.OpaqueImage;
import com.gartevik.kidscar.data.GameData;
import com.gartevik.kidscar.game.GameStage;
import com.gartevik.kidscar.manager.FontManager;

public class SplashScreen extends Screen {
	private Texture splashTexture;
	private OpaqueImage background;
	private TextureAtlas atlas;
	public Callback callback = null;

	public SplashScreen(KidsCarGame game) {
		super(game);

		paused = false;
		// initiate the game data.
		setup();

	}

	protected void setup() {
		if (ScreenMetrics.resolution[1] == 320) {
			stage = new GameStage(480, 320, false, game);
			splashTexture = new Texture(Gdx.files.internal("main_packs/480_320/backgrounds/splash.png"));
		} else if (ScreenMetrics.resolution[1] == 480) {
			stage = new GameStage(800, 480, false, game);
			splashTexture = new Texture(Gdx.files.internal("main_packs/800_480/backgrounds/splash.png"));
		} else if (ScreenMetrics.resolution[1] == 800) {
			stage = new GameStage(1280, 800, false, game);
			splashTexture = new Texture(Gdx.files.internal("main_packs/1280_800/backgrounds/splash.png"));
		} else if (ScreenMetrics.resolution[1] == 1200) {
			stage = new GameStage(1920, 1200, false, game);
			splashTexture = new Texture(Gdx.files.internal("main_packs/1920_1200/backgrounds/splash.png"));
		}

		// The region is cut from the image's top-left at the current resolution.
		TextureRegion texture = new TextureRegion(splashTexture, 0, 0, ScreenMetrics.resolution[0],
				ScreenMetrics.resolution[1]);

		background = new OpaqueImage("bgImage", texture);
		stage.addActor(background);

		game.gameData = new GameData(game.activity);
		// Must be set here, since render polls its assetManager every frame.
		game.textureManager = game.gameData.textureManager;

		game.gameData.init(game.activity);
		game.fontManager = new FontManager();

	}

	public void render(float delta) {
		if (!paused) {
			// clear screen to black
			GL20 gl = Gdx.gl;
			gl.glClearColor(0f, 0f, 0f, 1);
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			// update in progress actions (called once each frame per actor)
			try {
				// Exceptions from act and draw are caught so the asset polling below still runs
				// each frame.
				stage.act(delta);
				stage.draw();
			} catch (Exception e) {
			}

			// once all assets are loaded, run the callback a single time
			if (game.textureManager.assetManager.update()) {
				if (callback != null)
					callback.call();

				callback = null;
			}

		}
	}

	public void pause() {
		paused = true;
	}

	public void setActive(boolean active) {
		paused = false;
	}

	public void dispose() {
	}

	/**
	 * paused is set first so render stops using the stage, which is nulled below.
	 */
	public void release() {
		paused = true;
		if (atlas != null)
			atlas.dispose();
		splashTexture.dispose();
		stage.clear();
		stage.dispose();
		stage = null;
	}

	public void postRender() {

	}
}
