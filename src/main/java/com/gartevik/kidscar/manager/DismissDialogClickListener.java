/*
 * Handles the Later button: closes the promotion dialog, then tells the activity through
 * onPromotionLater.
 */
package com.gartevik.kidscar.manager;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
	final AdManager manager;

	DismissDialogClickListener(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View view) {
		manager.promoDialog.dismiss();
		manager.activity.onPromotionLater();
	}
}
