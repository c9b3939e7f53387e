/*
 * Stand-in for Google Mobile Ads' banner view. It is a plain View: a load always succeeds and nothing
 * is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public String adUnitId;
	public AdSize adSize;
	public boolean loaded = false;
	public boolean destroyed = false;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	/** Destroys the banner. */
	public void destroy() {
		destroyed = true;
	}
}
