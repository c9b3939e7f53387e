/*
 * Keeps a shared list of Timers and advances them each frame. addTimer always uses the lazily
 * created shared instance, so update must be called on getInstance() for added timers to run.
 */
package com.gartevik.kidscar.timer;

import java.util.ArrayList;

public class TimerManager {

	public ArrayList<Timer> timers;
	public static TimerManager instance;

	public TimerManager(){
		timers = new ArrayList<Timer>();
	}

	public static TimerManager getInstance()
	{
		if(instance==null)instance = new TimerManager();
		return instance;
	}

	public static Timer addTimer(Timer el){
		TimerManager.getInstance().timers.add(el);
		return el;
	}

	public void update(float dt){
		for(int i=0;i<timers.size();i++)
		{
			// A one-shot timer that completes during an update is removed on the next update, not
			// the same one.
			if(timers.get(i).finished){
				timers.remove(i);
				// stay on this index so the next timer is not skipped
				i--;
			}else{
				timers.get(i).ticker.update(dt);
			}
		}
	}

}
