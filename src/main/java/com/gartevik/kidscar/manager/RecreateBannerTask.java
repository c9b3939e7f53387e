package com.gartevik.kidscar.manager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class RecreateBannerTask implements Runnable {
	final AdManager manager;

	RecreateBannerTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() 		
	{

		// Runs on the UI thread through recreateBanner; banner must be non-null here.
		manager.banner.a();

		manager.banner = new AdView(manager.activity);
		manager.banner.setAdUnitId(manager.bannerId);
		manager.banner.setAdSize(AdSize.f);

	}
}
