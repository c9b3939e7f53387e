/*
 * Per-frame hook that a one-shot Ticker calls with the frame's dt before adding it to its elapsed
 * time.
 */
package com.gartevik.kidscar.timer;

public interface FrameCallback {

	public void step(float dt);

}
