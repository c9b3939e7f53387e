/*
 * A no-argument action that SplashScreen runs once when asset loading finishes.
 */
package com.gartevik.kidscar.screens;

public interface Callback {
	public void call();
}
