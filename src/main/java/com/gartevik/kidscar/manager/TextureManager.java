/*
 * Owns a libGDX AssetManager and the texture atlas chosen for the screen resolution, plus maps of
 * loose textures and extra atlases and a list of pooled particle effects. The pack path is fixed
 * in the constructor from ScreenMetrics.resolution. queuePack must run and the AssetManager must
 * finish loading before fetchPack, and findRegion needs the atlas set by fetchPack. disposeAll
 * unloads the pack, disposes the UI textures and then the AssetManager.
 */
package com.gartevik.kidscar.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.gartevik.kidscar.ScreenMetrics;

import java.util.ArrayList;
import java.util.HashMap;

public class TextureManager{
	
	public TextureAtlas atlas;
	public String packSuffix;
	public HashMap<String, Texture> textures;
	public HashMap<String, Texture> uiTextures;
	public ArrayList<PooledEffect> effects;
	public HashMap<String, TextureAtlas> atlases;
	private String basePath = "main_packs/";
	public AssetManager assetManager;
	
	public TextureManager(){
		textures = new HashMap<String, Texture>(1);
		uiTextures = new HashMap<String, Texture>(1);
		effects = new ArrayList<PooledEffect>(1);
		atlases = new HashMap<String, TextureAtlas>();

		// For example, a resolution of {1280, 800} gives "1280_800", while a width of 720 always
		// gives "720_720", whatever the height.
		if(ScreenMetrics.resolution[0]!=720){
			packSuffix = ScreenMetrics.resolution[0]+"_"+ScreenMetrics.resolution[1];
		}
		else{
			packSuffix = ScreenMetrics.resolution[0]+"_720";
		}
		assetManager = new AssetManager();
	}
	
	public void queuePack(){
		assetManager.load(basePath+packSuffix+"/textures/pack", TextureAtlas.class);	
	}

	public void fetchPack(){
		atlas = assetManager.get(basePath+packSuffix+"/textures/pack", TextureAtlas.class);
	}
	
	public void disposeTextures() {
		for(String key : uiTextures.keySet()) {
			try {
				uiTextures.get(key).dispose();
			} catch(Exception ex) {

			}
		}
	}
	
	public void unloadPack(){

		// Each release step has its own try, so a failure in one still lets the later steps run.
		try{
			assetManager.unload(basePath+packSuffix+"/textures/pack");
		}
		catch(Exception e){
		}
		
		try{
			atlas.dispose();
			atlas = null;
		}
		catch(Exception e){
			
		}
		
		try{
			for(String key: atlases.keySet()){
				try{
					atlases.get(key).dispose();
				}
				catch(Exception e){
					
				}
			}
			atlases.clear();
		}
		catch(Exception e){
			
		}
	}
	
	public AtlasRegion findRegion(String name){
		return atlas.findRegion(name);
	}

	public void freeEffects(){

		for(int i = 0; i<effects.size(); i++){
			effects.get(i).free();
		}
		effects.clear();
	}
	
	public void disposeAll() {
		
		unloadPack();
		disposeTextures();
		assetManager.dispose();
	}
}
