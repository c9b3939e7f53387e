/*
 * Timer callback that attaches a prebuilt action to the level's hint label when its timer
 * finishes, so the hint's fade-out starts only after the delay.
 */
package com.gartevik.kidscar.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.gartevik.kidscar.timer.TimerCallback;

class HintActionCallback  implements TimerCallback {

	final GameLevel level;
	private final Action hintAction;
	
	HintActionCallback(GameLevel level, Action action) {
		this.level = level;
		hintAction = action;
	}
	@Override
	public void onTimerFinished() {
		level.hintLabel.addAction(hintAction);
	}

}
