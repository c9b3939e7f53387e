/*
 * Keeps player settings and progress as public fields with defaults. Only soundOn, noAds,
 * reviewShowCount, reviewLastShowDate and survivalMaxScore are read from and written to the
 * "TOYCAR" SharedPreferences; the rest (level, stars, lives, coins and others) live only in
 * memory. The constructor loads at once, and changes persist only when savePrefs is called.
 */
package com.gartevik.kidscar.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevik.kidscar.CarActivity;
import com.gartevik.kidscar.data.GameData;

public class GamePrefs {

	public CarActivity activity=null;
	public boolean soundOn=true;
	public int level=0;
	public int reviewShowCount=0;
	public long reviewLastShowDate=0;
	public boolean rated=false;
	public int stars=0;
	public int lives = 3;
	public int coins=0;
	public boolean showIntro=true;
	/**
	 * Defaults to true and is also read with default true, so ads stay off unless a stored false
	 * says otherwise.
	 */
	public boolean noAds = true;
	public GameData gameData;
	public int survivalMaxScore = 0;
	public boolean inGame = false;
	public boolean paused = false;

	public GamePrefs(CarActivity activity, GameData gameData) {
		this.gameData = gameData;
		this.activity = activity;
		this.loadPrefs();
	}

	public void loadPrefs(){
		// With a null activity, loading and saving both do nothing and the fields keep their
		// defaults.
		if(activity!=null){
			// The file name and keys must match savePrefs.
			SharedPreferences shp = activity.getSharedPreferences("TOYCAR", Context.MODE_PRIVATE);
			this.soundOn = shp.getBoolean("soundIsOn", true);
			this.noAds = shp.getBoolean("noAds", true);
			this.reviewShowCount = shp.getInt("reviewShowCount", 0);
			// With no stored date, the current time is used, so a first launch counts as if the
			// review prompt had just been shown.
			this.reviewLastShowDate = shp.getLong("reviewLastShowDate", System.currentTimeMillis());
			this.survivalMaxScore = shp.getInt("survivalMaxScore", 0);
		}
	}

	public void savePrefs(){
		if(activity!=null){
			SharedPreferences shp = activity.getSharedPreferences("TOYCAR", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shp.edit();
			editor.putInt("reviewShowCount", this.reviewShowCount);
			editor.putLong("reviewLastShowDate",this.reviewLastShowDate);
			editor.putBoolean("soundIsOn", this.soundOn);
			editor.putBoolean("noAds", this.noAds);
			editor.putInt("survivalMaxScore", this.survivalMaxScore);
			// commit writes synchronously on the calling thread; its success result is ignored.
			editor.commit();
		}

	}

}
