/*
 * Runs on the UI thread to switch banners. true calls layoutBanner, which places and shows the
 * banner for the current network; false hides both banners.
 */
package com.gartevik.kidscar.manager;

import android.view.View;

class BannerVisibilityTask implements Runnable {
	final AdManager manager;
	private final boolean showBanner;

	BannerVisibilityTask(AdManager manager,boolean showBanner) {
		this.manager = manager;
		this.showBanner = showBanner;
	}

	@Override
	public void run() {
		if(showBanner){
			manager.layoutBanner();
		}else{
			manager.banner.setVisibility(View.GONE);
			manager.webBanner.setVisibility(View.GONE);
		}
	}
}
