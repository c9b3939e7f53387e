/*
 * Called by TimerBridge each time a Timer's duration passes.
 */
package com.gartevik.kidscar.timer;

public interface TimerCallback {
	public void onTimerFinished();
}
