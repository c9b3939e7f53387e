package com.gartevik.kidscar;

/**
 * Display values the game reads everywhere: the asset pack that fits the screen, and how far that
 * pack is scaled from the 800x480 units the code places things in.
 */
public class ScreenMetrics {
	private static final int[][] PACKS = { { 480, 320 }, { 800, 480 }, { 1280, 800 }, { 1920, 1200 } };

	public static int[] resolution = PACKS[1];
	public static float scaleX = 1;
	public static float scaleY = 1;
	public static float density = 1;

	/**
	 * Takes the largest pack not taller than the screen, or the smallest when none fits.
	 */
	public static void init(int screenHeight, float screenDensity) {
		resolution = PACKS[0];
		for (int[] pack : PACKS) {
			if (pack[1] <= screenHeight)
				resolution = pack;
		}
		scaleX = resolution[0] / 800f;
		scaleY = resolution[1] / 480f;
		density = screenDensity;
	}
}
