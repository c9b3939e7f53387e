package com.gartevik.kidscar.manager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Shows the interstitial as soon as a pending load finishes. It then detaches itself so the next
 * load, started right away, does not auto-show.
 */
class InterstitialListener extends AdListener {

	final AdManager manager;

	InterstitialListener(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAdLoaded() {

		manager.interstitial.show();
		manager.interstitial.setAdListener(null);
		manager.interstitial.loadAd(new AdRequest.Builder()
		.build()
				);
		super.onAdLoaded();
	}
}
