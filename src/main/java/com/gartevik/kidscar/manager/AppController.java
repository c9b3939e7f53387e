/*
 * Process-wide singleton holding the server and local version numbers and the current CarActivity,
 * used to decide whether a forced update or an optional update prompt is shown.
 */
package com.gartevik.kidscar.manager;

import com.gartevik.kidscar.CarActivity;

public class AppController {

	private static AppController instance;
	public Boolean forceUpdate = false;
	public CarActivity activity;
	public int serverVersion, localVersion;
	
	private AppController(){
	}
	
	public void setActivity(CarActivity activity) {
		this.activity = activity;
	}
	
	public void setForceUpdate(Boolean val){
		forceUpdate = val;
		// Nothing is shown unless the server version is newer, and activity must already be set.
		if(localVersion<serverVersion){
			if(forceUpdate){
				activity.showForcedUpdate();
			}
			else{
				activity.showUpdatePrompt();
			}
		}
	}
	
	public static synchronized 	AppController getInstance(){
		if (instance == null){
			instance = new AppController();
		}
		return instance;
	}
}
