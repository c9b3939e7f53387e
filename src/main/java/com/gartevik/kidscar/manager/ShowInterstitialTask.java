package com.gartevik.kidscar.manager;

import com.badlogic.gdx.math.MathUtils;

class ShowInterstitialTask implements Runnable {
	final AdManager manager;

	ShowInterstitialTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {

		//only every fifth call may show an ad
		if((manager.adCounter % 5) == 0){
			//showPercent is the chance to use the interstitial instead of the fallback

			if(MathUtils.random(1,100)<=manager.showPercent){
				manager.loadAndShowInterstitial();
			}else{
				manager.showFallbackAd();
			}
		}

		// Incremented on every call, shown or not, so from the start value of 5, calls 1, 6, 11
		// and so on may show.
		manager.adCounter++;
	}
}
