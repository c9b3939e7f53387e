/*
 * Counts elapsed seconds from update calls and reports through the listener once elapsed exceeds
 * duration. A repeating ticker resets and keeps going, while a one-shot ticker calls onStep each
 * frame and stops after its first completion. Nothing advances while paused or before a start.
 */
package com.gartevik.kidscar.timer;

public class Ticker {

	public float duration;
	private float elapsed=0;
	private boolean repeat = false;

	private TickListener listener;
	
	private boolean running = true;
	public boolean stopped = false;
	public FrameCallback onStep = null;
	
	public Ticker(float duration, boolean repeat, boolean autoStart, TickListener listener){
		this.duration = duration;
		this.listener = listener;
		this.repeat = repeat;
		this.running = autoStart;
	}

	public void resume() {
		running = true;
	}

	public void pause(){
		running = false;
	}

	public void update(float dt){
		if(running){

			// The repeating branch calls listener without a null check, so a repeating ticker
			// needs a listener.
			if(repeat)
			{
				elapsed+=dt;
				if(elapsed>duration){
					listener.onComplete(this);
					// Overshoot is dropped. With duration 1 and dt 0.4, elapsed goes 0.4, 0.8,
					// 1.2, fires, then restarts from 0 rather than 0.2.
					elapsed=0;
				}
			}else{
				if(onStep!=null)onStep.step(dt);
				elapsed+=dt;
				// The test is strictly greater, so elapsed exactly equal to duration waits one
				// more frame.
				if(elapsed>duration){
					if(listener!=null)listener.onComplete(this);
					running = false;

				}
			}
		}

	}

}
