/*
 * Stand-in for AdBuddiz's reasons for not showing an ad.
 */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
	/** No ad is cached yet. */
	NO_AD_CACHED
}
