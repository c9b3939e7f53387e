/*
 * Shows promoDialog on the UI thread; showPromotionDialog must have built it first.
 */
package com.gartevik.kidscar.manager;

class ShowDialogTask implements Runnable {
	final AdManager manager;

	ShowDialogTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.promoDialog.show();
	}
}
