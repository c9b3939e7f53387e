package com.gartevik.kidscar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the update dialog on the UI thread; its button opens the app's store page. A forced update
 * can't be cancelled.
 */
class UpdateDialogTask implements Runnable, DialogInterface.OnClickListener {
	final CarActivity activity;
	private final boolean forced;

	UpdateDialogTask(CarActivity activity, boolean forced) {
		this.activity = activity;
		this.forced = forced;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity)
				.setTitle("Update available")
				.setMessage("A new version of the game is ready.")
				.setPositiveButton("Update", this)
				.setCancelable(!forced)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
