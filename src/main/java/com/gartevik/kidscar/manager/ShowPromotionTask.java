/*
 * Builds the promotion dialog on the UI thread without showing it; queued by createAds.
 */
package com.gartevik.kidscar.manager;

class ShowPromotionTask implements Runnable {
	final AdManager manager;

	ShowPromotionTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.showPromotionDialog();
	}
}
