/*
 * A collectible item drawn as one wiggling sprite chosen by type; collect removes it and raises a
 * count shared by all items.
 */
package com.gartevik.kidscar.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.kidscar.game.GameStage;

public class PickupItem extends Group {
	private GameStage stage;
	public int type; // 1-3 sheep, 4-5 boost, 6 star
	public boolean used = false;

	public static int collectedCount = 0;

	public PickupItem(GameStage stage, int type) {
		this.stage = stage;
		this.type = type;
		reset();
	}

	/**
	 * Drops old children and actions first, so a repeat call leaves exactly one sprite and no
	 * leftover animation.
	 */
	public void reset() {
		clear();
		clearActions();
		setScaleX(1);
		setScaleY(1);
		getColor().a = 1;
		used = false;

		AtlasRegion t = null;

		// type must be 1 to 6; any other value leaves t null, and the WiggleImage constructor then
		// fails on it.
		switch (type) {
		case 1:
			t = stage.textures.findRegion("sheep1");
			break;
		case 2:
			t = stage.textures.findRegion("sheep2");
			break;
		case 3:
			t = stage.textures.findRegion("sheep3");
			break;
		case 4:
			t = stage.textures.findRegion("boost1");
			break;
		case 5:
			t = stage.textures.findRegion("boost2");
			break;
		case 6:
			t = stage.textures.findRegion("star");
			break;
		}

		WiggleImage sprite = new WiggleImage(t);
		sprite.setX(0);
		sprite.setY(0);

		addActor(sprite);
		setWidth(sprite.getWidth());
		setHeight(sprite.getHeight());
		setOriginX(getWidth() / 2);
		setOriginY(getHeight() / 2);
		// Boosts wiggle at 6 percent, sheep at 3, stars not at all; a 1.4 s period is about 257
		// degrees per second.
		if (isBoost())
			sprite.startWiggle(6);
		else if (!isStar())
			sprite.startWiggle(3);
		sprite.setPeriod(1.4f);
	}

	public boolean isSheep() {
		return (type == 1 || type == 2 || type == 3);
	}

	public boolean isBoost() {
		return (type == 4 || type == 5);
	}

	public boolean isStar() {
		return (type == 6);
	}

	public void collect() {
		remove();
		collectedCount++;
	}
}
