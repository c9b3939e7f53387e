package com.gartevik.kidscar.actors.images;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image that turns batch blending off while opaque is false, the default.
 */
public class OpaqueImage extends Image {
	private boolean opaque;

	public OpaqueImage(String name, TextureRegion texture) {
		super(texture);
		setName(name);
		opaque = false;
	}

	public void draw(Batch batch, float parentAlpha) {
		if (!opaque)
			batch.disableBlending();

		super.draw(batch, parentAlpha);

		// Blending is switched back on so later actors in the same batch still blend.
		if (!opaque)
			batch.enableBlending();
	}

	public void setOpaque() {
		this.opaque = true;
	}
}
