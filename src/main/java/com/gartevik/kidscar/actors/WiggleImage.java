/*
 * An image whose scale pulses each frame once startWiggle is called; PickupItem uses it as its
 * sprite.
 */
package com.gartevik.kidscar.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WiggleImage extends Image {
	protected boolean wiggling = false;
	protected float angle = 0;
	protected float amplitude;
	protected float speed = 200;
	public boolean enabled = true;
	public boolean paused = false;

	public WiggleImage(TextureRegion region) {
		super(region);

		setOriginX(region.getRegionWidth() / 2);
		// A bottom-centre origin keeps the image's base in place as it stretches.
		setOriginY(0);
		angle = MathUtils.random(0, 360);

	}

	public void act(float delta) {
		if (wiggling) {

			angle += speed * delta;

			// Width and height move opposite ways: at amplitude 3 and angle 180, scaleX is 0.97
			// and scaleY 1.03.
			setScaleX(1 + MathUtils.cosDeg(angle) * amplitude / 100);
			setScaleY(1 - MathUtils.cosDeg(angle) * amplitude / 100);

			if (angle > Float.MAX_VALUE)
				angle = 0;
		}

		super.act(delta);
	}

	/**
	 * The amplitude is in percent of scale.
	 */
	public void startWiggle(float amplitude) {
		this.amplitude = amplitude;
		wiggling = true;
	}

	/**
	 * Seconds per full cycle: speed = 360 / seconds degrees per second.
	 */
	public void setPeriod(float seconds) {
		// A period of 0 gives an infinite speed.
		speed = 360 / seconds;
	}

}
