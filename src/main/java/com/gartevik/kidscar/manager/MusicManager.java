/*
 * Manages the looping menu track. load queues sounds/menu.mp3, and init fetches it once the
 * AssetManager has finished loading. play starts it at volume 0.2 only when it is not already
 * playing.
 */
package com.gartevik.kidscar.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

public class MusicManager {

	public Music music;
	private AssetManager assets;
	public GamePrefs prefs;

	public MusicManager(GamePrefs prefs) {
		this.prefs = prefs;
	}

	public void load(AssetManager assets) {
		this.assets = assets;
		this.assets.load("sounds/menu.mp3",Music.class);
	}

	public void init() {
		music = assets.get("sounds/menu.mp3", Music.class);
		music.setLooping(true);
	}

	public void stop() {
		try{
		music.stop();
		}catch(Exception e){}
	}

	/**
	 * init must have run first, since isPlaying is called outside the try.
	 */
	public void play() {
		if(!music.isPlaying()){
			try{
			music.setLooping(true);
			music.setVolume(0.2f);
			music.play();
			}catch(Exception e){
				
			}
		}
	}

	public void dispose() {
		try{
		music.dispose();
		}catch(Exception e){}
	}

}
