/*
 * Builds the main menu stage: sky and hills backgrounds with clouds, a sound toggle, a play
 * button, a max-score label, social buttons, and a car carousel. The carousel puts two identical
 * rows of cars side by side on one strip, one screen width per car, and the arrow listeners jump
 * the strip by a whole row to fake endless wrapping. slide animates the strip by one width and
 * then runs ResetScrollTask, which picks the car now in view and re-enables scrolling. The
 * listener classes in this package read and change the package-private fields directly.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.util.ArrayList;

import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.actors.WiggleButton;
import com.gartevik.kidscar.actors.images.OpaqueImage;

public class MenuScreen extends GameStage{
    public boolean ready = false;

    /** sound toggle button **/
    private WiggleButton soundToggle;

    /** play button **/
    /** button to start the game **/
    private WiggleButton playButton;

    /** car carousel and arrows for changing cars **/
    Group carStrip = new Group();
    /**
     * Holds the strip and the arrows of both rows, and is positioned as one unit to place the
     * whole carousel.
     */
    private Group carGroup = new Group();
    /**
     * Cars per row, and also the number of screen widths a row takes up, since cars are placed one
     * width apart.
     */
    int visibleCount = 5;
    /**
     * Reassigned on each buildCarRow call, so after setup both arrow fields refer to row 1's
     * arrows.
     */
    private Image leftButton;
    private Image rightButton;

    /** backgrounds **/
    private OpaqueImage skyLayer;
    private OpaqueImage hillsLayer;
    private Texture skyTexture;
    private Texture hillsTexture;


    /** keeps track of car images**/
    ArrayList<Image> carImages = new ArrayList<Image>();
    private String assetPrefix;
    /**
     * Indexed by carId - 1, so car ids are expected to run from 1 up to this array's length.
     */
    private String[] carNames =  { "Travis","Slipper","Benjamin","Joerarri","Hugo" };
    /**
     * Cleared while a slide runs and set again by ResetScrollTask, so taps during an animation
     * start no new move.
     */
    boolean canScroll = true;


    public MenuScreen(float width, float height, boolean fixedHeight, KidsCarGame game) {
        super(width, height, fixedHeight, game);
        // Makes this stage the input processor so its actors receive taps.
        Gdx.input.setInputProcessor(this);
        // Must be set before setupUi, because buildBackground loads the background images from
        // this resolution-specific folder.
        assetPrefix = "main_packs/"+ScreenMetrics.resolution[0] + "_" + ScreenMetrics.resolution[1]+"/backgrounds/";
        // - setup the ui and backgrounds
        setupUi();
    }

    private void setupUi() {


        // SoundToggle Button

        soundToggle = new WiggleButton(textures.findRegion("soundOn"), textures.findRegion("soundOn"), textures.findRegion("soundOff"));

        // The checked state shows the sound-off image, so it is the inverse of the stored
        // preference.
        soundToggle.setChecked(!gameData.prefs.soundOn);

        soundToggle.addListener(new SoundToggleListener(this));
        // Anchored to the top-right corner with a scaled margin of 15 by 20 units.
        soundToggle.setX(getWidth() - soundToggle.getWidth() - (15*ScreenMetrics.scaleX));
        soundToggle.setY(getHeight() - soundToggle.getHeight() - (20*ScreenMetrics.scaleY));

        playButton = new WiggleButton(textures.findRegion("playBtn"));
        // Centered horizontally, 20 scaled units above the bottom edge.
        playButton.setX((getWidth() / 2) - (playButton.getWidth() / 2));
        playButton.setY(20 * ScreenMetrics.scaleY);
        playButton.addListener(new PlayListener(this));

        //Max Score Label
        LabelStyle headingStyle = new LabelStyle();
        headingStyle.font = game.fontManager.getFont("aldoapache");
        headingStyle.font.getData().setScale(1.2f * ScreenMetrics.scaleX);
        Label titleLabel = new Label("MAX SCORE: " +gameData.prefs.survivalMaxScore, headingStyle);
        titleLabel.setX(30 * ScreenMetrics.scaleX);
        titleLabel.setY(getHeight()-titleLabel.getHeight()-(20 *ScreenMetrics.scaleY));
        titleLabel.setTouchable(Touchable.disabled);

        //facebook and twitter
        Group socialGroup = new Group();
        Image fbButton = new Image(textures.findRegion("fb"));
        Image twButton = new Image(textures.findRegion("tw"));
        socialGroup.addActor(fbButton);
        socialGroup.addActor(twButton);
        // Twitter sits in the bottom-right corner and Facebook in the bottom-left, both 5 scaled
        // units in from the edges.
        twButton.setX(getWidth()-twButton.getWidth()-(ScreenMetrics.scaleX*5));
        twButton.setY(ScreenMetrics.scaleY*5);
        fbButton.setX(5*ScreenMetrics.scaleX);
        fbButton.setY(twButton.getY());
        socialGroup.addActor(fbButton);
        socialGroup.addActor(twButton);
        fbButton.addListener(new FacebookListener(this));
        twButton.addListener(new TwitterListener(this));


        /** build the clouds and background **/
        buildBackground();
        /** add controls to the screen **/
        addActor(soundToggle);
        // Added after the background layers so these controls are drawn above them.
        addActor(playButton);
        addActor(socialGroup);
        addActor(titleLabel);
        /** build and add car images horizontally **/
        buildCarRow(0);
        buildCarRow(1);
        /** keep playing the background music **/
        if (gameData.prefs.soundOn && !gameData.music.music.isPlaying()) {
            // Started only when sound is enabled and the track is not already playing, so coming
            // back to the menu doesn't restart it.
            gameData.music.play();
        }
        gameData.sounds.cacheAll();
    }


    /** builds and adds the background **/
    private void buildBackground() {
        // Each background region is cut from the texture's top-left corner at the current
        // resolution's size; the textures stay in fields so dispose can release them.
        skyTexture = new Texture(Gdx.files.internal(assetPrefix+"sky.png"));
        TextureRegion bgRegion = new TextureRegion(skyTexture, 0, 0, ScreenMetrics.resolution[0], ScreenMetrics.resolution[1]);
        skyLayer = new OpaqueImage("bgImage",bgRegion);
        hillsTexture = new Texture(Gdx.files.internal(assetPrefix+"hills.png"));
        TextureRegion bgRegion2 = new TextureRegion(hillsTexture, 0, 0, ScreenMetrics.resolution[0], ScreenMetrics.resolution[1]);
        hillsLayer = new OpaqueImage("hillsImage",bgRegion2);
        hillsLayer.setTranslucent();
        addActor(skyLayer);
        addActor(hillsLayer);

        /** add clouds **/
        for(int i=1;i<5;i++){
            // Clouds 1 to 4 are added, matching the ids that addCloud has positions for.
            addCloud(i);
        }
    }
    private void addCloud(int c){

        OpaqueImage cloud = new OpaqueImage("cloud"+c,textures.findRegion("cloud"+c));
        cloud.setTranslucent();
        // Positions are design units times the screen scale; an id outside 1 to 4 keeps its
        // default position.
        switch(c){
            case 1:
                cloud.setX(5*ScreenMetrics.scaleX);
                cloud.setY(340*ScreenMetrics.scaleY);
                break;
            case 2:
                cloud.setX(480 * ScreenMetrics.scaleX);
                cloud.setY(330 * ScreenMetrics.scaleY);
                break;
            case 3:
                cloud.setX(310*ScreenMetrics.scaleX);
                cloud.setY(310*ScreenMetrics.scaleY);
                break;
            case 4:
                cloud.setX(690*ScreenMetrics.scaleX);
                cloud.setY(390*ScreenMetrics.scaleY);
                break;
        }
        addActor(cloud);
    }


    /** builds and adds a row of car images with left and right arrows to scroll across the row; called once per row **/
    private void buildCarRow(int row) {
        // Both calls add the same carStrip, so one strip ends up holding the cars and labels of
        // both rows.
        carGroup.addActor(carStrip);
        /*
            in order for the carousel to work you have two rows, but we give the impression of only one row
         */
        leftButton = new Image(textures.findRegion("leftBtn"));
        carGroup.addActor(leftButton);
        rightButton = new Image(textures.findRegion("rightBtn"));
        // The right arrow sits 540 scaled units to the right of the left arrow, with the car in
        // view between them.
        rightButton.setX(leftButton.getX() + (540 * ScreenMetrics.scaleX));
        rightButton.setY(leftButton.getY());
        carGroup.addActor(rightButton);
        for (int i = 0; i < visibleCount; i++) {
            // Both rows follow the same carOrder, so images i and i + visibleCount show the same
            // car.
            int carId = gameData.carOrder[i];
            Image car = new Image(textures.findRegion("car"+carId));
            car.setY(leftButton.getY() -(50*ScreenMetrics.scaleY));
            // Each slot is one full screen width further along the strip, so only one car is in
            // view at a time; e.g. with width 800, slot 2 is at leftX + leftWidth + 20 scaled
            // units + 1600.
            car.setX(leftButton.getX() + leftButton.getWidth() + (20* ScreenMetrics.scaleX) + (getWidth()  * i));
            // Car sprites narrower than 410 scaled units are pushed 40 units further right so they
            // sit more centrally.
            if(car.getWidth() < 410*ScreenMetrics.scaleX){
                car.setX(car.getX() + 40*ScreenMetrics.scaleX);
            }
            CarClickListener myClickListener = new CarClickListener(this,carId);
            car.addListener(myClickListener);
            // Row-1 copies start visibleCount widths after row 0, giving a ten-slot strip: row 0
            // fills slots 0 to 4 and row 1 fills slots 5 to 9.
            if(row == 1){
                car.setX(car.getX() + getWidth() * visibleCount);
            }
            carStrip.addActor(car);
            // carImages order matches slot order, which ResetScrollTask and both arrow listeners
            // rely on.
            carImages.add(car);
            // add a car label for each car - easier this way
            LabelStyle carTextStyle = new LabelStyle();
            carTextStyle.font = game.fontManager.getFont("handofsean");
            carTextStyle.font.getData().setScale(1.2f * ScreenMetrics.scaleX);
            carTextStyle.fontColor = Color.WHITE;
            Label l = new Label(carNames[carId - 1], carTextStyle);
            // Centered under the car's final x, so labels follow the row-1 offset as well.
            l.setX(car.getX() + (car.getWidth()/2) - (l.getPrefWidth()/ 2));
            l.setY(-110 * ScreenMetrics.scaleY);
            carStrip.addActor(l);
        }
        // Each row's arrows get listeners tagged with that row; only listeners with row 1 do the
        // wrap-around jump.
        leftButton.addListener(new LeftArrowListener(this, row));
        rightButton.addListener(new RightArrowListener(this, row));
        // Carousel width is both arrows plus one car plus a 20-unit gap; carImages.get(0) is row
        // 0's first car on both calls.
        float wid = leftButton.getWidth() + rightButton.getWidth();
        wid += carImages.get(0).getWidth();
        wid += (20 * ScreenMetrics.scaleX);
        carGroup.setHeight(carImages.get(0).getHeight());
        // Centered horizontally less another 20 scaled units, and raised 100 scaled units above
        // the vertical middle.
        carGroup.setX((getWidth() / 2) - (wid / 2) - (20 * ScreenMetrics.scaleX));
        carGroup.setY((getHeight() / 2) - (carGroup.getHeight() / 2) + (100 * ScreenMetrics.scaleY));
        addActor(carGroup);
    }

    /**
     * Moves the strip by one screen width over 0.25 s, rightwards (+width) for the previous car
     * and leftwards (-width) for the next, then queues ResetScrollTask; calls while canScroll is
     * false do nothing.
     */
    void slide(boolean left) {

        if(canScroll) {
            canScroll = false;
            // Drops any leftover action on the strip before the new sequence is queued.
            carStrip.clearActions();
            int dir = -1;
            if (left) dir = 1;
            SequenceAction seq = Actions.sequence(Actions.moveBy(dir * getWidth(), 0, .25f), Actions.run(new ResetScrollTask(this)));
            carStrip.addAction(seq);
        }
    }

    public void goBack(){
        // Back handling is passed on to the game's activity.
        game.activity.handleBack();
    }

    @Override
    public void dispose() {
        // Both background textures were loaded by this stage and are released with it.
        skyTexture.dispose();
        hillsTexture.dispose();
        super.dispose();
    }
}
