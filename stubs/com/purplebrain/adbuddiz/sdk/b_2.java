/*
 * Stand-in for AdBuddiz's delegate interface (obfuscated names as the game calls them).
 */
package com.purplebrain.adbuddiz.sdk;

public interface b_2 {
	/** An ad was cached and is ready to show. */
	void a();

	/** An ad was shown. */
	void b();

	/** The shown ad was closed. */
	void c();

	/** An ad could not be shown. */
	void a(c_2 error);
}
