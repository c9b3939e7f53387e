/*
 * Wraps Image.draw so only this image's own draw runs with the batch's blending state changed.
 */
package com.gartevik.kidscar.actors.images;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image that turns batch blending off unless it is set translucent.
 */
public class OpaqueImage extends Image {
	private boolean translucent;

	public OpaqueImage(String name, TextureRegion texture) {
		super(texture);
		setName(name);
		translucent = false;
	}

	public void draw(Batch batch, float parentAlpha) {
		if (!translucent)
			batch.disableBlending();

		super.draw(batch, parentAlpha);

		// Blending is turned back on afterwards, so actors drawn later still blend.
		if (!translucent)
			batch.enableBlending();
	}

	/**
	 * Nothing here turns translucent back off.
	 */
	public void setTranslucent() {
		this.translucent = true;
	}
}
