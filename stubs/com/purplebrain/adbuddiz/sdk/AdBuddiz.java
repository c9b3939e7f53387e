/*
 * Stand-in for AdBuddiz, the fallback ad network. Caching finishes on the main looper's
 * next turn; a show uses the cached ad up and caches the next, and a show with nothing cached fails
 * to the delegate.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AdBuddiz {
	public static int shown = 0;
	private static boolean cached = false;
	private static AdBuddizDelegate delegate;

	private AdBuddiz() {
	}

	/** Starts caching an ad. */
	public static void cacheAds(Activity activity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cached = true;
				if (delegate != null)
					delegate.didCacheAd();
			}
		});
	}

	public static void setDelegate(AdBuddizDelegate listener) {
		delegate = listener;
	}

	/** Shows the cached ad. */
	public static void showAd(Activity activity) {
		if (!cached) {
			if (delegate != null)
				delegate.didFailToShowAd(AdBuddizError.NO_AD_CACHED);
			return;
		}
		cached = false;
		shown++;
		if (delegate != null)
			delegate.didShowAd();
		cacheAds(activity);
	}
}
