/*
 * Stand-in for AdBuddiz's delegate interface.
 */
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
	/** An ad was cached and is ready to show. */
	void didCacheAd();

	/** An ad was shown. */
	void didShowAd();

	/** The shown ad was closed. */
	void didHideAd();

	/** An ad could not be shown. */
	void didFailToShowAd(AdBuddizError error);
}
