/*
 * An image button whose image can pulse, widening while it flattens and back, updated in act from
 * an angle advanced by speed degrees per second. The pulse runs only while wiggling is true; both
 * constructors centre the image's origin on the region so it pulses about its middle.
 */
package com.gartevik.kidscar.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class WiggleButton extends ImageButton {
	protected boolean wiggling = false;
	protected float angle = 0;
	protected float amplitude;
	protected float speed = 200;

	public boolean enabled = true;

	public WiggleButton(TextureRegion region) {
		super(new ImageButtonStyle(null, null, null, new TextureRegionDrawable(region), null, null));
		setName("wiggle");

		getImage().setOriginX(region.getRegionWidth() / 2);
		getImage().setOriginY(region.getRegionHeight() / 2);

		// A random start angle puts buttons out of step with each other.
		angle = MathUtils.random(0, 360);
	}

	public WiggleButton(TextureRegion region, TextureRegion touchDown, TextureRegion checked) {
		super(new ImageButtonStyle(null, null, null, new TextureRegionDrawable(region),
				new TextureRegionDrawable(touchDown), new TextureRegionDrawable(checked)));
		setName("wiggle");

		getImage().setOriginX(region.getRegionWidth() / 2);
		getImage().setOriginY(region.getRegionHeight() / 2);

		angle = MathUtils.random(0, 360);
	}

	public void act(float delta) {
		if (wiggling) {
			angle += speed * delta;
			// At amplitude 6 and angle 0, scaleX is 1.06 and scaleY 0.94.
			getImage().setScaleX(1 + MathUtils.cosDeg(angle) * amplitude / 100);
			getImage().setScaleY(1 - MathUtils.cosDeg(angle) * amplitude / 100);
			if (angle > Float.MAX_VALUE)
				angle = 0;
		}

		super.act(delta);
	}

}
