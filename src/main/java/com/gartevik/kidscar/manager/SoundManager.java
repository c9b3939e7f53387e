/*
 * Plays the game's short sound effects through a name-to-Sound map. load queues seven files on the
 * shared AssetManager. cacheAll must run once that manager has finished loading; it fills the map
 * and sets loaded. Until then, both play methods stay silent. Both also stay silent whenever
 * prefs.soundOn is false.
 */
package com.gartevik.kidscar.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public class SoundManager {

	public HashMap<String,Sound> sounds;
	/**
	 * Fixed volume for play(id); play(id, volume) takes its own value.
	 */
	private float volume=0.3f;
	private AssetManager assets=null;
	public boolean enabled=true;
	public boolean active=true;
	private boolean loaded=false;
	public GamePrefs prefs;

	public SoundManager(GamePrefs prefs) {
		sounds = new HashMap<String, Sound>();
		this.prefs=prefs;
	}

	/**
	 * Silent until cacheAll sets loaded; an unknown id throws here, while play(id, volume) swallows
	 * the same error.
	 */
	public void play(String id){
		if(this.prefs.soundOn&&loaded)
		{
			sounds.get(id).play(volume);
		}
	}

	public void play(String id,float m_volume){
		if(this.prefs.soundOn&&loaded)
		{
			try{
				sounds.get(id).play(m_volume);
			}catch(Exception e){}
		}

	}



	/**
	 * Queueing only schedules the files, so getSound will fail until the AssetManager has finished
	 * loading.
	 */
	public void load(AssetManager assets) {
		this.assets = assets;

		queueLoad("eat");
		queueLoad("hit");
		queueLoad("powerup");
		queueLoad("tick");
		queueLoad("water");
		queueLoad("bee1");
		queueLoad("star");

	}

	public void cacheAll(){
		cacheSound("eat");
		cacheSound("hit");
		cacheSound("powerup");
		cacheSound("tick");
		cacheSound("water");
		cacheSound("bee1");
		cacheSound("star");

		// Set only after all seven lookups succeed; a missing asset throws before this, and play
		// stays silent.
		loaded = true;
	}

	private Sound getSound(String url){
		return assets.get(url, Sound.class);	
	}

	private void queueLoad(String id){
		// queueLoad and cacheSound must pick the same extension or the lookup misses: "star" maps
		// to sounds/star.ogg, "water" to sounds/water.mp3.
		if(id.equals("bee1") || id.equals("star")){
			assets.load("sounds/"+id+".ogg", Sound.class);
		}else{
			assets.load("sounds/"+id+".mp3", Sound.class);
		}

	}

	private void cacheSound(String id){

		if(id.equals("bee1") || id.equals("star")){
			sounds.put(id, getSound("sounds/"+id+".ogg"));
		}else{
			sounds.put(id, getSound("sounds/"+id+".mp3"));
		}

	}

	/**
	 * Each sound is disposed and unloaded in its own try, so one failure does not stop the rest.
	 * The map is null afterwards, so play must not be called after dispose.
	 */
	public void dispose() {
		Object[] keys = sounds.keySet().toArray();
		for(Object key:keys){
			try{
				sounds.get((String)key).dispose();
			}catch(Exception e){

			}
			try{
			this.assets.unload(this.assets.getAssetFileName(sounds.get((String)key)));}catch(Exception e){}
		}
		assets = null;
		sounds.clear();
		sounds=null;
	}


}
