/*
 * Stand-in for AdBuddiz, the fallback ad network (obfuscated names as the game calls them). Caching
 * finishes on the main looper's next turn; a show uses the cached ad up and caches the next, and a
 * show with nothing cached fails to the delegate.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class a_2 {
	public static int shown = 0;
	private static boolean cached = false;
	private static b_2 delegate;

	private a_2() {
	}

	/** Starts caching an ad. */
	public static void a(Activity activity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cached = true;
				if (delegate != null)
					delegate.a();
			}
		});
	}

	public static void a(b_2 listener) {
		delegate = listener;
	}

	/** Shows the cached ad. */
	public static void b(Activity activity) {
		if (!cached) {
			if (delegate != null)
				delegate.a(c_2.NO_AD_CACHED);
			return;
		}
		cached = false;
		shown++;
		if (delegate != null)
			delegate.b();
		a(activity);
	}
}
