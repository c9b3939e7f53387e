/*
 * Builds BitmapFonts from fonts/<name>.fnt and fonts/<name>.png, caching one TextureRegion per
 * name. The first call for a name loads its texture. Later calls reuse that region but still
 * return a new BitmapFont each time.
 */
package com.gartevik.kidscar.manager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class FontManager {


	private HashMap<String, TextureRegion>regions;

	public FontManager() {
		regions = new HashMap<String,TextureRegion>(11);
	}

	public BitmapFont getFont(String name){
		BitmapFont font = null;
		if(regions.get(name)!=null){
			TextureRegion texture = regions.get(name);
			font = new BitmapFont(Gdx.files.getFileHandle("fonts/"+name+".fnt", FileType.Internal), texture,false);
		}
		else{
			Texture texture = new Texture("fonts/"+name+".png");
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Only the top-left 512x512 pixels of the page are used as the glyph region.
			TextureRegion textureRegion =new TextureRegion(texture, 0,0, 512, 512);
			font = new BitmapFont(Gdx.files.getFileHandle("fonts/"+name+".fnt", FileType.Internal), textureRegion,false);	
			regions.put(name, textureRegion);
		}
		return font;
	}



	/**
	 * Textures are disposed here, not by the fonts. regions is null afterwards, so getFont must
	 * not be called again.
	 */
	public void dispose() {
		Object[] keys = regions.keySet().toArray();
		for(Object key:keys){
			regions.get((String)key).getTexture().dispose();
		}
		regions.clear();
		regions = null;
	}
}
