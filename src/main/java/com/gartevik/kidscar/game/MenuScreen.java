package com.gartevik.kidscar.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.util.ArrayList;

import com.gartevik.kidscar.KidsCarGame;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.actors.WiggleButton;
import com.gartevik.kidscar.actors.images.OpaqueImage;

/**
 * Stage for the main menu, with a car carousel that shows one car at a time and wraps around by
 * using two identical rows of cars.
 */
public class MenuScreen extends GameStage{
    public boolean ready = false;

    /** sound toggle button **/
    private WiggleButton soundToggle;

    /** play button **/
    /** button to start the game **/
    private WiggleButton playButton;

    /** car carousel and arrows for changing cars **/
    Group carStrip = new Group();
    private Group carGroup = new Group();
    /**
     * Number of cars in each row. Each car sits one screen width from the next, so a row is
     * visibleCount screen widths long.
     */
    int visibleCount = 5;
    private Button leftButton;
    private Button rightButton;

    /** backgrounds **/
    private OpaqueImage skyLayer;
    private OpaqueImage hillsLayer;


    /** keeps track of car images**/
    ArrayList<Image> carImages = new ArrayList<Image>();
    private String assetPrefix;
    /**
     * Indexed by a carOrder value minus one, so carOrder entries must be 1 to 5.
     */
    private String[] carNames =  { "Travis","Slipper","Benjamin","Joerarri","Hugo" };
    /**
     * Cleared while a slide is running and set again by ResetScrollTask, so taps during a slide
     * are ignored.
     */
    boolean canScroll = true;


    public MenuScreen(float width, float height, boolean fixedHeight, KidsCarGame game) {
        super(width, height, fixedHeight, game);
        // Routes touches to this stage so its buttons and listeners receive input.
        Gdx.input.setInputProcessor(this);
        // Backgrounds are chosen by resolution, e.g. 800x480 gives
        // "main_packs/800_480/backgrounds/".
        assetPrefix = "main_packs/"+ScreenMetrics.resolution[0] + "_" + ScreenMetrics.resolution[1]+"/backgrounds/";
        // - setup the ui and backgrounds
        setupUi();
    }

    private void setupUi() {


        // SoundToggle Button

        soundToggle = new WiggleButton(audio.getRegion("soundOn"), audio.getRegion("soundOn"), audio.getRegion("soundOff"));

        // A checked toggle shows the soundOff region, so the toggle is checked when sound is off.
        soundToggle.setChecked(!gameData.settings.soundOn);

        soundToggle.addListener(new SoundToggleListener(this));
        soundToggle.x = getWidth() - soundToggle.width - (15*ScreenMetrics.widthRatio);
        soundToggle.y = getHeight() - soundToggle.height - (20*ScreenMetrics.heightRatio);

        playButton = new WiggleButton(audio.getRegion("playBtn"));
        playButton.x =  (getWidth() / 2) - (playButton.width / 2);
        playButton.y = 20 * ScreenMetrics.scaleY;
        playButton.addListener(new PlayListener(this));

        //Max Score Label
        LabelStyle headingStyle = new LabelStyle();
        headingStyle.font = game.fonts.getFont("aldoapache");
        headingStyle.font.setScale(1.2f * ScreenMetrics.scaleX);
        Label titleLabel = new Label("MAX SCORE: " +gameData.settings.maxScore, headingStyle);
        titleLabel.x = (30 * ScreenMetrics.scaleX);
        titleLabel.y = getHeight()-titleLabel.height-(20 *ScreenMetrics.heightRatio);
        titleLabel.touchable = Touchable.disabled;

        //facebook and twitter
        Group socialGroup = new Group();
        Button fbButton = new Button("fbBtn",audio.getRegion("fb"));
        Button twButton = new Button("fbBtn",audio.getRegion("tw"));
        socialGroup.addActor(fbButton);
        socialGroup.addActor(twButton);
        twButton.x = getWidth()-twButton.width-(ScreenMetrics.scaleX*5);
        twButton.y = ScreenMetrics.scaleY*5;
        fbButton.x = 5*ScreenMetrics.scaleX;
        fbButton.y = twButton.y;
        socialGroup.addActor(fbButton);
        socialGroup.addActor(twButton);
        fbButton.addListener(new FacebookListener(this));
        twButton.addListener(new TwitterListener(this));


        /** build the clouds and background **/
        buildBackground();
        /** add controls to the screen **/
        addActor(soundToggle);
        // Actors draw in the order added, so these controls sit above the sky, hills and clouds
        // added just before.
        addActor(playButton);
        addActor(socialGroup);
        addActor(titleLabel);
        /** build and add car images horizontally **/
        buildCarRow(0);
        buildCarRow(1);
        /** keep playing the background music **/
        if (gameData.settings.soundOn && !gameData.music.track.isPlaying()) {
            gameData.music.play();
        }
        gameData.sounds.refresh();
    }


    /** builds and adds the background **/
    private void buildBackground() {
        Texture t = new Texture(Gdx.files.internal(assetPrefix+"sky.png"));
        // Crops the texture to the current resolution, starting at the top-left corner.
        TextureRegion bgRegion = new TextureRegion(t, 0, 0, ScreenMetrics.resolution[0], ScreenMetrics.resolution[1]);
        skyLayer = new OpaqueImage("bgImage",bgRegion);
        Texture t2 = new Texture(Gdx.files.internal(assetPrefix+"hills.png"));
        TextureRegion bgRegion2 = new TextureRegion(t2, 0, 0, ScreenMetrics.resolution[0], ScreenMetrics.resolution[1]);
        hillsLayer = new OpaqueImage("hillsImage",bgRegion2);
        hillsLayer.setOpaque();
        // The sky is added before the hills so the hills draw over it.
        addActor(skyLayer);
        addActor(hillsLayer);

        /** add clouds **/
        for(int i=1;i<5;i++){
            addCloud(i);
        }
    }
    private void addCloud(int c){

        OpaqueImage cloud = new OpaqueImage("cloud"+c,audio.getRegion("cloud"+c));
        cloud.setOpaque();
        // Only ids 1 to 4 have a position; any other id leaves the cloud at 0,0.
        switch(c){
            case 1:
                cloud.x=(5*ScreenMetrics.scaleX);
                cloud.y=(340*ScreenMetrics.scaleY);
                break;
            case 2:
                cloud.x = 480 * ScreenMetrics.scaleX;
                cloud.y = (330 * ScreenMetrics.scaleY);
                break;
            case 3:
                cloud.x = 310*ScreenMetrics.scaleX;
                cloud.y = 310*ScreenMetrics.scaleY;
                break;
            case 4:
                cloud.x = 690*ScreenMetrics.scaleX;
                cloud.y = 390*ScreenMetrics.scaleY;
                break;
        }
        addActor(cloud);
    }


    /** builds and adds a row of car images with left and right arrows to scroll across the row; called once per row **/
    private void buildCarRow(int row) {
        carGroup.addActor(carStrip);
        /*
            in order for the carousel to work you have two rows, but we give the impression of only one row
         */
        leftButton = new Button("leftBtn", audio.getRegion("leftBtn"));
        carGroup.addActor(leftButton);
        rightButton = new Button("rightBtn", audio.getRegion("rightBtn"));
        rightButton.x = leftButton.x + (540 * ScreenMetrics.widthRatio);
        rightButton.y = leftButton.y;
        carGroup.addActor(rightButton);
        // For a 800-wide screen, row 0 cars start at 0, 800, ..., 3200 past the left arrow, and
        // row 1 cars at 4000 to 7200.
        for (int i = 0; i < visibleCount; i++) {
            int ii = gameData.carOrder[i];
            Image car = new Image("",audio.getRegion("car"+ii));
            car.y = leftButton.y -(50*ScreenMetrics.heightRatio);
            car.x = leftButton.x + leftButton.width + (20* ScreenMetrics.widthRatio) + (getWidth()  * i);
            // Cars narrower than 410 scaled units are moved 40 units right.
            if(car.width < 410*ScreenMetrics.widthRatio){
                car.x += 40*ScreenMetrics.widthRatio;
            }
            CarClickListener myClickListener = new CarClickListener(this,ii);
            car.addListener(myClickListener);
            if(row == 1){
                car.x += getWidth() * visibleCount;
            }
            carStrip.addActor(car);
            carImages.add(car);
            // add a car label for each car - easier this way
            LabelStyle carTextStyle = new LabelStyle();
            carTextStyle.font = game.fonts.getFont("handofsean");
            carTextStyle.font.setScale(1.2f * ScreenMetrics.scaleX);
            carTextStyle.fontColor = Color.WHITE;
            // Changes the local ii only after the listener and the region lookup have used the
            // 1-based value.
            Label l = new Label(carNames[--ii], carTextStyle);
            l.x = car.x + (car.width/2) - (l.getTextBounds().width/ 2);
            // The label sits below the car, in the strip's own coordinates.
            l.y = -110 * ScreenMetrics.scaleY;
            carStrip.addActor(l);
        }
        leftButton.addListener(new LeftArrowListener(this, row));
        rightButton.addListener(new RightArrowListener(this, row));
        // Width of one car plus both arrows and a 20-unit gap, used to center the carousel
        // horizontally.
        float wid = leftButton.width + rightButton.width;
        wid += carImages.get(0).width;
        wid += (20 * ScreenMetrics.widthRatio);
        carGroup.height = carImages.get(0).height;
        carGroup.x = (getWidth() / 2) - (wid / 2) - (20 * ScreenMetrics.widthRatio);
        carGroup.y = (getHeight() / 2) - (carGroup.height / 2) + (100 * ScreenMetrics.heightRatio);
        addActor(carGroup);
    }

    void slide(boolean left) {

        if(canScroll) {
            canScroll = false;
            carStrip.clearActions();
            int dir = -1;
            if (left) dir = 1;
            // A left tap moves the strip right by one screen width, revealing the previous car.
            // ResetScrollTask runs when the 0.25 s move ends.
            SequenceAction seq = Actions.sequence(Actions.moveBy(dir * getWidth(), 0, .25f), Actions.run(new ResetScrollTask(this)));
            carStrip.addAction(seq);
        }
    }

    public void goBack(){
        game.activity.handleBack();
    }
}
