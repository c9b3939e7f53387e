package com.gartevik.kidscar.manager;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Replaces the AdMob banner on the UI thread. The old view is destroyed and removed from adLayout
 * before the new one is made. The new banner is added without layout params and hidden, so it
 * shows only after layoutBanner gives it params.
 */
class RecreateBannerTask implements Runnable {
	final AdManager manager;

	RecreateBannerTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() 		
	{

		manager.banner.destroy();
		manager.activity.adLayout.removeView(manager.banner);

		manager.banner = new AdView(manager.activity);
		manager.banner.setAdUnitId(manager.bannerId);
		manager.banner.setAdSize(AdSize.SMART_BANNER);
		manager.banner.setVisibility(View.GONE);
		manager.activity.adLayout.addView(manager.banner);
		manager.banner.loadAd(new AdRequest.Builder().build());

	}
}
