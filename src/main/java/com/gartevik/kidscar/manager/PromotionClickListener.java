/*
 * Handles the promotion dialog's middle button by posting an OpenPromotionTask to the libGDX
 * render thread rather than running it on the UI thread.
 */
package com.gartevik.kidscar.manager;

import android.view.View;

import com.badlogic.gdx.Gdx;

class PromotionClickListener implements View.OnClickListener    {
	final AdManager manager;
	

	PromotionClickListener(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View view) {
		Gdx.app.postRunnable(new OpenPromotionTask(this));
		
	}
}
