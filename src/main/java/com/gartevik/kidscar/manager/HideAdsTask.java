/*
 * Hides both the AdMob banner and the web banner on the UI thread; used when noAds is set.
 */
package com.gartevik.kidscar.manager;

import android.view.View;

class HideAdsTask implements Runnable {
	final AdManager manager;

	HideAdsTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.banner.setVisibility(View.GONE);
		manager.webBanner.setVisibility(View.GONE);
	}
}
