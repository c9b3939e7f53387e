/*
 * Stand-in for Google Mobile Ads' AdListener (obfuscated names as the game calls them).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called when an ad has loaded. */
	public void d() {
	}
}
