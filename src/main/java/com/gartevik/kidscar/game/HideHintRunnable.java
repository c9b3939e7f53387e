/*
 * Removes the level's hint label from the stage at the end of the hint's fade-out sequence.
 */
package com.gartevik.kidscar.game;

class HideHintRunnable  implements Runnable {
final GameLevel level;

HideHintRunnable(GameLevel level){
this.level = level;
}
	@Override
	public void run() {
		level.removeActor(level.hintLabel);
	}
}
