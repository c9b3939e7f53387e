/*
 * Runs when the car's intro scale finishes: it starts the car's wiggle and sets carRunning so that
 * act begins moving carRoot vertically.
 */
package com.gartevik.kidscar.game;

class StartCarRunnable implements Runnable {
	final GameLevel level;

	StartCarRunnable(GameLevel level) {
		this.level = level;
	}

	@Override
	public void run() {
		level.car.startWiggle(3.0f);
		level.car.setPeriod(1.3f);

		level.carRunning = true;
	}
}
