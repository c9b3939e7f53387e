/*
 * Closes the promotion dialog when Cancel is tapped, with no further callback.
 */
package com.gartevik.kidscar.manager;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	final AdManager manager;

	DismissClickListener(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View view) {
		manager.promoDialog.dismiss();
	}
}
