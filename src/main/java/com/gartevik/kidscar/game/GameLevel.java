/*
 * Runs one endless side-scrolling round: buildScene assembles the layered background, HUD and car,
 * then act moves the car, background, obstacles and coins and applies collisions and score on
 * every frame while running is false. Obstacles are kept in the obstacles list and coin groups in
 * coinRows. Both are inserted into midLayer just before carRoot and are pruned once they leave the
 * screen. Touches from JumpTouchListener change velocityY, StartCarRunnable sets carRunning once
 * the intro animation ends, and MenuClickListener ends the round through updateHighScore and then
 * gameOver.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.actors.FloatingLabel;
import com.gartevik.kidscar.actors.LevelBuilder;
import com.gartevik.kidscar.actors.LevelGroup;
import com.gartevik.kidscar.actors.PickupItem;
import com.gartevik.kidscar.actors.WiggleImage;
import com.gartevik.kidscar.actors.images.OpaqueImage;
import com.gartevik.kidscar.screens.MenuScreen;
import com.gartevik.kidscar.timer.Ticker;
import com.gartevik.kidscar.timer.Timer;
import com.gartevik.kidscar.timer.TimerManager;

import java.util.ArrayList;

public class GameLevel extends GameStage {

	/**
	 * Ticker built with 3.0f whose completion only sets timeUp; act updates it on every frame,
	 * whether or not the game is running.
	 */
	private Ticker timer;
	private LevelBuilder spawner;
	/**
	 * Most recently spawned coin group, also the last one added to coinRows; coin popups and
	 * collidesWithCoin add this group's offset to coin positions.
	 */
	private LevelGroup coinRow;
	private int score;
	private FloatingLabel popup;
	private float gravity;
	/**
	 * Vertical speed of carRoot in stage units per second: JumpTouchListener raises it, gravity in
	 * act lowers it, and act zeroes it at the ground line.
	 */
	float velocityY;
	public Image menuButton;
	private Group backgroundLayer;
	private Group midLayer;
	private Group hudLayer;
	private Label scoreLabel;
	Label hintLabel;
	private Texture skyTexture;
	private Texture hillsTexture;
	private OpaqueImage skyBackground;
	private Group cloudsNearA;
	private Group cloudsNearB;
	private Group cloudsFarA;
	private Group cloudsFarB;
	private OpaqueImage frontHillsA;
	private OpaqueImage frontHillsB;

	/**
	 * Car sprite inside carRoot; its unscaled width and height times carScale give the hit box
	 * used by both collision checks.
	 */
	WiggleImage car;
	public final float speedScale = 0.8f;
	/**
	 * Grouping the car lets the intro move and scale act on one node; obstacles and coin rows are
	 * inserted before it in midLayer so the car draws above them.
	 */
	Group carRoot = new Group();
	/**
	 * Scroll speed base; act clamps it to 40..150 times scaleX at the end of each running frame,
	 * after boosts and sheep have changed it.
	 */
	private float speed = 40 * ScreenMetrics.scaleX;

	boolean timeUp = false;
	boolean running = true; // the game only updates while this is false
	/**
	 * Until StartCarRunnable sets this, act leaves carRoot's Y alone, so gravity does not fight
	 * the intro moveTo action.
	 */
	boolean carRunning = false;
	private float carScale = 0.4f;
	public ArrayList<PickupItem> obstacles = new ArrayList<PickupItem>(
			1);
	
	public ArrayList<LevelGroup> coinRows = new ArrayList<LevelGroup>(1);
	
	int pendingSpawns = 0;
	private String assetDir;

	public GameLevel(float w, float h, boolean stretch, KidsCarGame g) {
		super(w, h, stretch, g);
		// Routes touches to this stage so that JumpTouchListener and MenuClickListener receive
		// them.
		Gdx.input.setInputProcessor(this);
		// The folder is chosen by the screen resolution; for example, 800 by 480 gives
		// main_packs/800_480/backgrounds/.
		this.assetDir = "main_packs/" 	+ ScreenMetrics.resolution[0] + "_" + ScreenMetrics.resolution[1] + "/backgrounds/";
		buildScene();
	}

	private void buildScene() {
		score = 0;

		this.midLayer = new Group();
		this.backgroundLayer = new Group();
		this.hudLayer = new Group();
		
		// Order matters: later children of a Group draw over earlier ones, so the background goes
		// first and the HUD last.
		this.addActor(backgroundLayer);
		this.addActor(midLayer);
		this.addActor(hudLayer);
		spawner = new LevelBuilder(this);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = this.game.fontManager.getFont("aldoapache");
		style.font.getData().setScale(1.1f * ScreenMetrics.scaleX);

		hintLabel = new Label("hintLabel", style);

		menuButton = new Image(
				textures.findRegion("menuBtn"));
		// Top-right corner with a 10-unit scaled margin; JumpTouchListener uses this Y as the
		// upper limit for jump taps.
		menuButton.setX(this.getWidth() - menuButton.getWidth() - ScreenMetrics.scaleX*10f);
		menuButton.setY(this.getHeight() - menuButton.getHeight() - ScreenMetrics.scaleY*10f);
		menuButton.addListener(new MenuClickListener(this));
		
		hudLayer.addActor(menuButton);

		// Attached to the stage itself, so every touch reaches it, including touches on the menu
		// button; the listener filters by height.
		this.addListener(new JumpTouchListener(this));

		style = new Label.LabelStyle();
		style.font = this.game.fontManager.getFont("aldoapache");
		style.font.getData().setScale(0.7f * ScreenMetrics.scaleX);

		scoreLabel = new Label("timerLabel", style);
		scoreLabel.setX(this.getWidth()  - menuButton.getWidth() - (13f*ScreenMetrics.scaleX));
		scoreLabel.setY(10f*ScreenMetrics.scaleY);

		hudLayer.addActor(scoreLabel);


		skyTexture = new Texture(Gdx.files.internal(assetDir + "sky.png"));

		// Takes a resolution-sized region from the top-left of sky.png, and the next lines
		// top-align the image with the stage.
		TextureRegion r = new TextureRegion(skyTexture, 0, 0,
				ScreenMetrics.resolution[0],ScreenMetrics.resolution[1]);
		skyBackground = new OpaqueImage("staticBg", r);
		skyBackground.setX(0);
		skyBackground.setY(this.getHeight() - skyBackground.getHeight());
		backgroundLayer.addActor(skyBackground);

		cloudsNearA = new Group();
		addCloud(3, cloudsNearA);
		addCloud(4, cloudsNearA);
		midLayer.addActor(cloudsNearA);


		cloudsNearB = new Group();
		// The second copy starts one stage width to the right; act then pins it to the first copy
		// every frame so the two tile while scrolling.
		cloudsNearB.setX(this.getWidth());
		addCloud(3, cloudsNearB);
		addCloud(4, cloudsNearB);
		midLayer.addActor(cloudsNearB);

		hillsTexture = new Texture(Gdx.files.internal(assetDir+ "hills.png"));

		TextureRegion r2 = new TextureRegion(hillsTexture, 0, 0,
				ScreenMetrics.resolution[0],ScreenMetrics.resolution[1]);
		frontHillsA = new OpaqueImage("front1", r2);
		frontHillsA.setTranslucent();
		frontHillsA.setX(0);
		frontHillsA.setY(this.getHeight() - frontHillsA.getHeight());
		midLayer.addActor(frontHillsA);

		frontHillsB = new OpaqueImage("front2", r2);
		frontHillsB.setTranslucent();
		frontHillsB.setX(this.getWidth());
		frontHillsB.setY(this.getHeight() - frontHillsB.getHeight());
		midLayer.addActor(frontHillsB);

		cloudsFarA = new Group();
		addCloud(1, cloudsFarA);
		addCloud(2, cloudsFarA);
		midLayer.addActor(cloudsFarA);


		cloudsFarB = new Group();
		cloudsFarB.setX(this.getWidth());
		addCloud(1, cloudsFarB);
		addCloud(2, cloudsFarB);
		midLayer.addActor(cloudsFarB);

		// The car starts at (238, 263) scaled and slides to (40, 60) scaled over 0.2; 60 matches
		// the ground line at which act stops the fall.
		carRoot.setX(238f * ScreenMetrics.scaleX);
		carRoot.setY(263f * ScreenMetrics.scaleY);
		midLayer.addActor(carRoot);


		car = new WiggleImage(textures.findRegion("car" + gameData.selectedCar));

		carRoot.addActor(car);

		MoveToAction moveTo = Actions.moveTo(40f * ScreenMetrics.scaleX,  60f* ScreenMetrics.scaleY, 0.2f);
		carRoot.addAction(moveTo);

		// Added as a separate action, so the scale runs at the same time as the move; only after
		// the scale finishes does StartCarRunnable switch the car on.
		SequenceAction sequence = Actions.sequence(
				Actions.scaleTo(carScale, carScale,0.2f),
				Actions.run(new StartCarRunnable(this)));

		carRoot.addAction(sequence);
		midLayer.addActor(carRoot);

		speed = 40 * ScreenMetrics.scaleX;
		velocityY = 0;
		gravity = 10;

		TimeUpListener listener = new TimeUpListener(this);
		timer = new Ticker(3.0f, false, false,
				listener);

		// Clearing running enables the per-frame update block in act.
		if (running) {
			running = false;

		}

		createPopup();

		spawnObstacles();
		spawnCoinRow();

		showHint("TAP TO JUMP OVER THINGS ON YOUR WAY!");

		// Music starts only when sound is enabled and it is not already playing, so re-entering a
		// level does not restart it.
		if (gameData.prefs.soundOn
				&& !gameData.music.music.isPlaying())
			gameData.music.play();
		

		// The activity may be null, and the banner is adjusted only when one is present.
		if (game.activity != null) {
			game.activity.adManager.setBannerPosition(1);
			game.activity.adManager.updateBannerVisibility(true);
		}

		this.game.gameData.prefs.inGame = true;
		this.game.gameData.prefs.paused = false;
		this.game.gameData.prefs.savePrefs();

	}

	private void addCloud(int cloudId, Group layer) {
		OpaqueImage cloud;
		cloud = new OpaqueImage("cloud"
				+ cloudId, textures
				.findRegion("cloud"
						+ cloudId));
		cloud.setTranslucent();
		// Cloud ids 1 to 4 each have a fixed spot; any other id keeps the image's default
		// position.
		switch (cloudId) {
		case 1:
			cloud.setX(5f*ScreenMetrics.scaleX);
			cloud.setY(340f*ScreenMetrics.scaleY);
			break;
		case 2:
			cloud.setX(480f*ScreenMetrics.scaleX);
			cloud.setY(330f*ScreenMetrics.scaleY);
			break;
		case 3:
			cloud.setX(310f*ScreenMetrics.scaleX);
			cloud.setY(310f*ScreenMetrics.scaleY);
			break;
		case 4:
			cloud.setX(690f*ScreenMetrics.scaleX);
			cloud.setY(390f*ScreenMetrics.scaleY);
			break;
		}

		layer.addActor(cloud);
	}

	final void updateHighScore() {

		// Only ever raises the stored best, so a lower score leaves it unchanged.
		if (this.gameData.prefs.survivalMaxScore < score)
			this.gameData.prefs.survivalMaxScore = score;
	}

	/**
	 * Resets selectedCar to the first entry of carOrder and switches to the menu. It does not
	 * record the high score.
	 */
	public void gameOver() {

		if (this.game.activity != null)
			this.game.activity.adManager.updateBannerVisibility(false);
		
		// After a round, the selected car goes back to the first entry of carOrder.
		this.gameData.selectedCar = gameData.carOrder[0];

		game.showScreen(new MenuScreen(game));

	}

	public void spawnObstacles() {
		// Makes 1 to 4 attempts, both ends inclusive, each adding at most one obstacle.
		int attempts = MathUtils.random(1, 4);
		for (int loop = 0; loop < attempts; loop++) {

			// Inclusive range: below 200 gives type 1, below 400 type 2, below 600 type 3, below
			// 800 type 4 and below 900 type 5; for example, 450 gives type 3.
			int roll = MathUtils.random(0, 900);

			int whatType = 0;
			if (roll < 200)
				whatType = 1;
			else if (roll < 400)
				whatType = 2;
			else if (roll < 600)
				whatType = 3;
			else if (roll < 800)
				whatType = 4;
			else if (roll < 900)
				whatType = 5;

			// Only a roll of exactly 900 leaves type 0, and it cancels this attempt and all
			// remaining ones.
			if (whatType == 0)
				break;

			PickupItem obstacle = new PickupItem(this, whatType);
			midLayer.addActorBefore(carRoot, obstacle);
			// X lies between one and two stage widths, so the obstacle enters from off-screen
			// right.
			obstacle.setX(MathUtils.random(this.getWidth(),
					2 * this.getWidth()));
			// Sheep sit near the ground line at 60..90 scaled, while other types float at 250..420
			// scaled.
			if (obstacle.isSheep()) {
				obstacle.setY(MathUtils.random(60, 90) * ScreenMetrics.scaleY);
			} else {
				obstacle.setY(MathUtils.random(250, 420)*ScreenMetrics.scaleY);
			}

			obstacles.add(obstacle);
		}

	}

	private void spawnCoinRow() {
		this.coinRow = spawner.buildRandom();
		

		// The row starts up to 100 scaled units beyond the right edge, at a height of 380..420
		// scaled.
		coinRow.setX(MathUtils.random(this.getWidth(), this.getWidth() + 100*ScreenMetrics.scaleX));
		coinRow.setY(MathUtils.random(380*ScreenMetrics.scaleY, 420*ScreenMetrics.scaleY));

		this.coinRows.add(coinRow);
		midLayer.addActorBefore(carRoot, coinRow);

	}

	private void showHint(String text) {

		// Alpha is zeroed first so that the fade-in below starts from invisible.
		hintLabel.getColor().a = 0;
		hintLabel.setText(text);
		hintLabel.setX((this.getWidth() - hintLabel.getPrefWidth()) / 2f);
		hintLabel.setY(this.getHeight() - hintLabel.getHeight() - 130*ScreenMetrics.scaleY);

		this.addActor(hintLabel);

		AlphaAction action = Actions.fadeIn(0.4f);
		hintLabel.addAction(action);

		scheduleHideHint();

	}

	private void scheduleHideHint() {

		SequenceAction sequenceAction = Actions.sequence(
				Actions.fadeOut(0.4f),
				Actions.run(new HideHintRunnable(this)));

		// The fade-out sequence is built now but attached only when this 5-unit timer, advanced
		// through TimerManager in GameStage.act, finishes.
		TimerManager.addTimer(new Timer(5, false, new HintActionCallback(this, sequenceAction)));

	}

	private void createPopup() {

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = this.game.fontManager.getFont("aldoapache");
		style.font.getData().setScale(1.1f * ScreenMetrics.scaleX);

		popup = new FloatingLabel(style);
		this.addActor(popup);
	}

	private void showPopup(float x, float y, String text) {

		if (popup != null) {
			// Only one popup label is reused, so its running animation is cleared before it is
			// restarted at the new spot.
			popup.clearActions();
			popup.show(x, y, text);
		}
		
	}

	@Override
	public void act(float delta) {

		if (running == false) {

			gravity = 1000;
			// Example at scaleY 1 with delta 0.016: velocityY drops by 16 each frame.
			velocityY -= gravity * delta * ScreenMetrics.scaleY;

			// If this frame's step would take the car below 60 scaled, velocityY is zeroed so the
			// car stays on that line instead of sinking.
			if (carRoot.getY() + (velocityY * delta) < 60*ScreenMetrics.scaleY) {
				velocityY = 0;
			}

			if (carRunning)
				carRoot.setY(carRoot.getY() + velocityY * delta);

			// Parallax factors: hills, obstacles and coin rows move 6 times speed per second, far
			// clouds 2.5 times and near clouds 1.5 times.
			float speedChange = speed * delta * 6;

			float cloudSpeedNear = speed * delta * 1.5f;
			float cloudSpeedFar = speed * delta * 2.5f;

			scoreLabel.setText(String.format("Score: %d", score));
			scoreLabel.setX(this.getWidth()  - menuButton.getWidth() - (13f*ScreenMetrics.scaleX));

			frontHillsA.setX(frontHillsA.getX() - speedChange);
			// B is derived from A each frame, so only A needs wrapping; the two copies overlap by
			// 3 scaled units.
			frontHillsB.setX(frontHillsA.getX() + this.getWidth() - (3*ScreenMetrics.scaleX));

			cloudsFarA.setX(cloudsFarA.getX() - cloudSpeedFar);
			cloudsFarB.setX(cloudsFarA.getX() + this.getWidth() - (3*ScreenMetrics.scaleX));

			cloudsNearA.setX(cloudsNearA.getX() - cloudSpeedNear);
			cloudsNearB.setX(cloudsNearA.getX() + this.getWidth() - (3*ScreenMetrics.scaleX));

			for (int i = 0; i < obstacles.size(); i++) {

				PickupItem obstacle = obstacles.get(i);

				// Obstacles fully past the left edge are dropped unless isStar is true.
				if (obstacle.getX() <= 0 - obstacle.getWidth()) { // off screen
					if (obstacle.isStar() == false) {
						obstacles.remove(i);
						obstacle.remove();
						obstacle.collect();
						// Stepping i back makes up for the removal, so the element that shifted
						// into slot i is not skipped.
						i--;
						continue;

					}
				}

				obstacle.setX(obstacle.getX() - speedChange);

				// A used obstacle has already applied its effect, which keeps an overlap that
				// lasts several frames from repeating it.
				if (obstacle.used)
					continue;

				boolean remove = false;
				if (collidesWithCar(obstacle)) {
					// Example at scaleX 1: speed 145 plus a non-type-4 boost of 10 gives 155,
					// which the clamp at the end of the frame cuts to 150.
					if (obstacle.isBoost()) {
						remove = true;

						showPopup(obstacle.getX() + obstacle.getWidth() / 2,
								obstacle.getY() + obstacle.getHeight() / 2, "POWER UP!");
						// type 4 gives the smaller boost
						if (obstacle.type == 4)
							speed += 5 * ScreenMetrics.scaleX;
						else
							speed += 10 * ScreenMetrics.scaleX;

						if (gameData.prefs.soundOn)
							gameData.sounds.play("powerup");
						obstacle.used = true;
					}

				}

				if (collidesWithCar(obstacle)) {
					if (obstacle.isSheep()) {
						showPopup(obstacle.getX() + obstacle.getWidth() / 2,
								obstacle.getY() + obstacle.getHeight() / 2, "Beeeee!!!");
						speed -= 2 * ScreenMetrics.scaleX;
						if (gameData.prefs.soundOn)
							gameData.sounds.play("bee1", 4);

						// Sheep are not removed; marking them used means each one slows the car
						// only once.
						obstacle.used = true;
					}

				}

				if (remove){

					obstacles.remove(i);
					obstacle.remove();
					obstacle.collect();
					i--;
				}

			}

			for (int i = 0; i < coinRows.size(); i++) {

				LevelGroup row = coinRows.get(i);
				// A row that has moved more than 1.5 stage widths past the left edge is replaced
				// with a freshly spawned row.
				if (row.getX() + this.getWidth()*1.5f < 0){
					row.remove();
					coinRows.remove(i);
					spawnCoinRow();
				}

				// Coin positions are local to their row group, so the stage position is the group
				// offset plus the coin offset.
				for (int j = 0; j < row.items.size(); j++) {

					PickupItem next = row.items.get(j);

					if (next.used)
						continue;

					boolean clean = false;
					if (this.collidesWithCoin(next)) {
						score += 1;

						showPopup(coinRow.getX() + next.getX() + next.getWidth() / 2,
								coinRow.getY() + next.getY() + next.getHeight() / 2, "+1");

						if (gameData.prefs.soundOn)
							gameData.sounds.play("star", 0.1f);

						next.used = true;
						clean = true;

					}

					if (clean) {

						row.items.remove(j);
						next.remove();
						next.collect();
						// Stepping j back makes up for the removal from row.items.
						j--;
					}

				}

				// The row moves only after its coins have been tested at their position for this
				// frame.
				row.setX(row.getX() - speedChange);

			}

			// recycle bg
			if (frontHillsA.getX() <= -this.getWidth()) {
				// Each full lap of the hills wraps A to 0 and spawns a new batch, so obstacles
				// arrive more often as speed rises.
				frontHillsA.setX(0);
				spawnObstacles();

			}

			if (cloudsFarA.getX() <= -this.getWidth()) {
				cloudsFarA.setX(0);
			}
			if (cloudsNearA.getX() <= -this.getWidth()) {
				cloudsNearA.setX(0);
			}

			if (this.speed > 150 * ScreenMetrics.scaleX)
				speed = 150 * ScreenMetrics.scaleX;

			if (this.speed < 40 * ScreenMetrics.scaleX)
				speed = 40 * ScreenMetrics.scaleX;

		}

		// Runs even when the game is not running, so this Ticker, TimerManager timers and actor
		// actions keep advancing.
		timer.update(delta);
		super.act(delta);
	}

	/**
	 * The obstacle must lie strictly inside the car's horizontal span and overlap it vertically;
	 * for example, a car 300 wide at scale 0.4 spans 120, so a wider obstacle never hits.
	 */
	private boolean collidesWithCar(PickupItem obstacle) {
		return obstacle.getX() > carRoot.getX()
				&& obstacle.getX() + obstacle.getWidth() < (carRoot.getX() + car.getWidth()* carScale)
				&& carRoot.getY() < (obstacle.getY() + obstacle.getHeight())
				&& (carRoot.getY() + car.getHeight()* carScale) > obstacle.getY();
	}

	/**
	 * Like collidesWithCar, but it adds coinRow's offset to the local coin position and also
	 * requires isStar.
	 */
	private boolean collidesWithCoin(PickupItem next) {
		return this.coinRow != null
				&& next.getX() + this.coinRow.getX() > carRoot.getX()
				&& (this.coinRow.getX() + next.getX() + next.getWidth()) < (carRoot.getX() + car.getWidth()* carScale)
				&& carRoot.getY() < (next.getY() + next.getHeight() + this.coinRow.getY())
				&& (carRoot.getY() + car.getHeight()* carScale) > (next.getY() + this.coinRow.getY())
				&& next.isStar();
	}

	@Override
	public void dispose() {

		for (int i = 0; i < obstacles.size(); i++) {

			PickupItem obstacle = obstacles.get(i);

			obstacle.remove();

		}

		obstacles.clear();

		popup.remove();
  

		// These two textures were created with new Texture in buildScene, so this stage disposes
		// of them itself.
		skyTexture.dispose();
		hillsTexture.dispose();

		timer.pause();

		// Removes all remaining actors, including the coin rows, before the Stage is disposed.
		this.clear();
		super.dispose();
	}
}
