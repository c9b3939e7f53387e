package com.gartevik.kidscar.manager;

import android.content.Intent;
import android.net.Uri;

class OpenPromotionTask implements Runnable {
	final PromotionClickListener listener;

	OpenPromotionTask(PromotionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Dismisses the dialog and opens the promotion page that it showed.
		AdManager manager = listener.manager;
		manager.promoDialog.dismiss();
		manager.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://apps.example/ios/promotion/?app_id=37")));
	}
}
