/*
 * Turns fixed star layouts into level groups. build reads one layout's grid size, then places a
 * star PickupItem for every remaining cell on a 40-unit grid inside a new LevelGroup; buildRandom
 * does the same for a randomly chosen layout.
 */
package com.gartevik.kidscar.actors;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.kidscar.ScreenMetrics;
import com.gartevik.kidscar.game.GameLevel;

public class LevelBuilder {
	/**
	 * Given to each PickupItem, which reads its textures from it.
	 */
	private GameLevel world;

	// each layout: grid width, grid height, then star cells as row * width + column
	public int[][] layouts = {

			{ 30, 10, // width, height
					270, 271, 242, 272, 243, 214, 244, 215, 186, 216, 187, 158, 188, 159, 130, 160, 131, 102, 132,
					103, 74, 104, 75, 46, 76, 47, 18, 48, 19, 20 },

			{ 30, 10, // width, height
					32, 62, 92, 122, 152, 182, 212, // vertical
					33, 213, // horizontal
					34, 94, 124, 154, 214,
					35, 95, 155, 215,
					36, 96, 156, 216,
					37, 97, 157, 217,
					38, 98, 158, 218,
					39, 99, 159, 219,
					40, 100, 160, 220,
					41, 101, 161, 221,
					42, 102, 162, 222,
					43, 103, 133, 163, 223,
					44, 224, 45, // horizontal
					75, 105, 135, 165, 195, // vertical
					225
			},
			{ 30, 10, // width, heigght
					122, 93, 153, 64, 184, 35, 215, 6, 246, 37, 217, 68, 188, 99, 159, 130,
					43, 73, 103, 133, 163, 193, 223, // vertical
					44, 224, // horizontal
					45, 225,
					46, 226,
					47, 227,
					48, 228,
					49, 79, 109, 139, 169, 199, 229, // vertical

					52, 232,
					83, 203,
					114, 174,
					145, 116,
					176, 87,
					207, 58,
					238
			},
			{ 30, 10,// width, heigght
					61, 91, 121, 32, 62, 92, 122, 152, 33, 63, 93, 123, 153, 183, 64, 94, 124, 154, 184, 214, 95,
					125, 155, 185, 215, 245, 66, 96, 126, 156, 186, 216, 37, 67, 97, 127, 157,
					187, 38, 68, 98, 128, 158, 69, 99, 129
			},
			{ 30, 10,// width, heigght
					122, 152, 63, 93, 183, 213, 34, 244, 35, 155, 245, 6, 96, 186, 276, 7, 187, 277, 8,
					98, 188, 278, 39, 159, 249, 40, 250, 71, 101, 191, 221, 132, 162
			},
			{ 30, 10,// width, heigght
					121, 123, 34, 124, 214, 65, 185, 126, 7, 37, 97, 127, 157, 217, 247, 128, 69, 189,
					40, 130, 220, 131, 133
			},
			{ 30, 10,// width, heigght
					121, 92, 63, 153,
					34, 124, 65, 155,
					96, 127, 98, 69, 159,
					40, 130, 71, 161,
					102, 133, 104, 75, 165,
					46, 136, 77, 167,
					108, 139,
			},
			{ 30, 10,// width, heigght
					3, 33, 63, 93, 123, 153, 183, 213, 243, // vertical
					37, 67, 97, 127, 157, 187, 217,
					71, 101, 131, 161, 191,
					105, 135, 165,
					139, 143,
			},

	};

	public LevelBuilder(GameLevel world) {
		this.world = world;
	}

	/**
	 * levelIndex must lie from 0 to layouts.length - 1; a layout holding only its two size values
	 * gives an empty group.
	 */
	public LevelGroup build(int levelIndex) {
		LevelGroup level = new LevelGroup();
		int w = layouts[levelIndex][0];
		int h = layouts[levelIndex][1];

		// The group size uses the unscaled 40-unit cell, unlike the item positions below.
		level.setWidth(w * 40);
		level.setHeight(h * 40);

		for (int i = 2; i < layouts[levelIndex].length; i++) {
			// Column times 40 times scaleX: for cell 271 in a 30-wide grid, 271 % 30 = 1, so x =
			// 40 * scaleX.
			float x = layouts[levelIndex][i] % w * 40 * ScreenMetrics.scaleX;
			// Integer division gives the row, 271 / 30 = 9; the scaled row is subtracted from h,
			// so larger rows get smaller y.
			float y = h - layouts[levelIndex][i] / w * 40 * ScreenMetrics.scaleY;
			PickupItem item = new PickupItem(world, 6);
			item.setX(x);
			item.setY(y);
			// Each star goes both into the items list and into the group's drawn children.
			level.items.add(item);
			level.addActor(item);
		}

		return level;
	}

	public LevelGroup buildRandom() {
		// MathUtils.random(int) includes its upper bound, so every layout can be chosen.
		return build(MathUtils.random(layouts.length - 1));
	}

}
