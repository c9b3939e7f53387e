/*
 * Starts a fresh interstitial load on the UI thread.
 */
package com.gartevik.kidscar.manager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class ReloadInterstitialTask implements Runnable {
	final AdManager manager;

	ReloadInterstitialTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {

		// Detaching first keeps a load still in flight on the old instance from showing it through
		// InterstitialListener.
		manager.interstitial.setAdListener(null);
		// The new instance has no listener, so it loads silently until loadAndShowInterstitial
		// asks for it.
		manager.interstitial = new InterstitialAd(manager.activity);
		manager.interstitial .setAdUnitId(manager.interstitialId);
		manager.interstitial.loadAd(new AdRequest.Builder()
							.build()
				);


	}
}
