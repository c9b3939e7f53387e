/*
 * Forwards a ticker's completion to the timer's callback, and marks one-shot timers finished so
 * TimerManager drops them.
 */
package com.gartevik.kidscar.timer;

class TimerBridge implements TickListener{

	final Timer timer;

	TimerBridge(Timer timer) {
		this.timer = timer;
	}

	@Override
	public void onComplete(Ticker ticker) {
		timer.callback.onTimerFinished();
		if(!timer.loop){
			timer.finished = true;
		}
	}

}
