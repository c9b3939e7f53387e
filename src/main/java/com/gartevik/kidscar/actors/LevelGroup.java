/*
 * Scene2d group that also keeps its pickup items in a public list.
 */
package com.gartevik.kidscar.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public class LevelGroup extends Group {
	public ArrayList<PickupItem> items;

	public LevelGroup() {
		items = new ArrayList<PickupItem>();
	}
}
