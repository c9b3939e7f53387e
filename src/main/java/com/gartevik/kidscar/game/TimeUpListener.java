/*
 * Ticker listener that only sets the level's timeUp flag when the ticker completes.
 */
package com.gartevik.kidscar.game;

import com.gartevik.kidscar.timer.Ticker;
import com.gartevik.kidscar.timer.TickListener;

class TimeUpListener implements TickListener {

	final GameLevel level;

	TimeUpListener(GameLevel level) {
		this.level = level;
	}

	@Override
	public void onComplete(Ticker ticker) {
		level.timeUp = true;
	}

}
