/*
 * Callback a Ticker makes each time its elapsed time passes its duration.
 */
package com.gartevik.kidscar.timer;

public interface TickListener {

	public void onComplete(Ticker ticker);

}
