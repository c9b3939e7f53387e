/*
 * Holds the shared game state: the texture manager, the car order and selected car, the current
 * episode and episode list, and, after init, the prefs, sound and music managers. The constructor
 * only sets defaults, so init must run before prefs, sounds or music are used.
 */
package com.gartevik.kidscar.data;

import com.gartevik.kidscar.CarActivity;
import com.gartevik.kidscar.data.vo.EpisodeVO;
import com.gartevik.kidscar.manager.GamePrefs;
import com.gartevik.kidscar.manager.MusicManager;
import com.gartevik.kidscar.manager.SoundManager;
import com.gartevik.kidscar.manager.TextureManager;

import java.util.ArrayList;

public class GameData {

	public TextureManager textureManager;

	public int[]carOrder;
	public int selectedCar;
	public SoundManager sounds;
	public MusicManager music;
	public GamePrefs prefs;
	public int currentEpisode;
	public ArrayList<EpisodeVO> episodes;

	public CarActivity activity;

	public GameData(CarActivity carActivity) {
		textureManager = new TextureManager();
		currentEpisode = 1;
		episodes = new ArrayList<EpisodeVO>();
		// selectedCar takes the first entry, so play begins with car 4.
		carOrder = new int[]{4,2,3,5,1};
		selectedCar = carOrder[0];
		this.activity = carActivity;
	}

	public void init(CarActivity carActivity) {
		prefs = new GamePrefs(carActivity,this);
		sounds = new SoundManager(prefs);
		// load only queues the files on the texture manager's AssetManager; SoundManager.cacheAll
		// and MusicManager.init can read them only after that manager finishes loading.
		sounds.load(textureManager.assetManager);
		music = new MusicManager(prefs);
		music.load(textureManager.assetManager);
	}

	public void dispose() {
		// Each release has its own try, so a failure, or a manager still null because init never
		// ran, does not skip the others.
		try{
		music.dispose();
		}catch(Exception e){}
		try{
		sounds.dispose();
		}catch(Exception e){}
		try{
			textureManager.disposeAll();
			}catch(Exception e){}
	}

}
