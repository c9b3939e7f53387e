/*
 * Turns taps below the menu button into jumps by rewriting the level's velocityY, which act then
 * combines with gravity each frame; taps have no effect unless the level is running.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gartevik.kidscar.ScreenMetrics;

class JumpTouchListener extends ClickListener {
	final GameLevel level;

	JumpTouchListener(GameLevel level) {
		super();
		this.level = level;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int  pointer, int button) {
		if (y < this.level.menuButton.getY()) {
			if (this.level.running == false) {

				// Each tap keeps a tenth of the current speed and then adds a kick, 500 scaled
				// near the ground but only 100 above 300 scaled; for example, at scaleY 1, -200
				// becomes -20 and then 480.
				if (this.level.carRoot.getY() < 300*ScreenMetrics.scaleY ) {
					this.level.velocityY = this.level.velocityY / 10f;
					this.level.velocityY += 500 * ScreenMetrics.scaleY;
				} else {
					this.level.velocityY = this.level.velocityY / 10f;
					this.level.velocityY += 100 * ScreenMetrics.scaleY;
				}

			}
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		super.touchUp(event, x, y, pointer, button);
	}
}
