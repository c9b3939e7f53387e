/*
 * Stand-in for Google Mobile Ads' AdSize: a banner's width and height in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/** Phone banner. */
	public static final AdSize BANNER = new AdSize(320, 50);
	/** 7-inch tablet banner. */
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	/** 10-inch tablet leaderboard. */
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	/** Smart banner: full width, height chosen by the screen. */
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
