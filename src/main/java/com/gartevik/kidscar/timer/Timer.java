/*
 * Wraps a Ticker whose completions go through a TimerBridge to the callback. It is built paused
 * and resumed at once, so it starts counting on the first update. It advances only once added
 * through TimerManager.addTimer.
 */
package com.gartevik.kidscar.timer;

public class Timer {

	public Ticker ticker;
	public TimerCallback callback;
	public boolean finished = false;
	public boolean loop = false;
	
	public Timer(float duration, Boolean repeat, TimerCallback callback){
		this.callback = callback;
		TimerBridge bridge = new TimerBridge(this);
		loop = repeat;
		ticker = new Ticker(duration,repeat,false,bridge);
		ticker.resume();
	}

}
