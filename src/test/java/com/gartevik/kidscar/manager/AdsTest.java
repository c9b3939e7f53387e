/*
 * Robolectric tests of AdManager as the game drives it. They cover where the banner sits and when
 * it shows, how adCounter schedules the interstitial, how showPercent chooses between the
 * interstitial and the fallback network, the noAds setting, the promotion dialog that Back opens
 * on the menu, and destroying the banner. Ad settings go into the TOYCAR preferences before the
 * activity starts. Listeners outside this package are found by class name.
 */
package com.gartevik.kidscar.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gartevik.kidscar.GameDriver;
import com.gartevik.kidscar.GameTestRunner;
import com.gartevik.kidscar.R;
import com.gartevik.kidscar.game.GameLevel;
import com.gartevik.kidscar.screens.MenuScreen;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(GameTestRunner.class)
public class AdsTest {

	/**
	 * commit writes synchronously, so the value is stored before the next activity reads it.
	 */
	private static void saveNoAds(boolean noAds) {
		RuntimeEnvironment.getApplication().getSharedPreferences("TOYCAR", 0).edit()
				.putBoolean("noAds", noAds).commit();
	}

	/** Starts the app with ads on, the interstitial's share of draws set before the first menu. */
	private static GameDriver startWithAds(int showPercent) {
		saveNoAds(false);
		GameDriver app = new GameDriver();
		// The tests pass 101 to get the interstitial every time and 0 to get the fallback network
		// every time, as their assertions show.
		app.activity.adManager.showPercent = showPercent;
		app.framesUntil(MenuScreen.class);
		return app;
	}

	private static void play(GameDriver app) {
		app.tap(app.withListener("PlayListener"));
		app.frames(0.1f);
	}

	private static void backToMenu(GameDriver app) {
		app.tap(((GameLevel) app.stage()).menuButton);
		app.frames(0.1f);
	}

	@Test
	public void bannerShowsAtTheTopMiddleDuringAGameAndHidesInTheMenu() {
		GameDriver app = startWithAds(50);
		AdManager ads = app.activity.adManager;
		// On the menu the banner is hidden. It shows only while a game runs.
		assertEquals(View.GONE, ads.banner.getVisibility());

		play(app);
		assertEquals(View.VISIBLE, ads.banner.getVisibility());
		// The banner's layout rules pin it to the top of the parent, centred across it.
		int[] rules = ((RelativeLayout.LayoutParams) ads.banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		backToMenu(app);
		assertEquals(View.GONE, ads.banner.getVisibility());

		// With the custom network, the web banner shows instead and loads the cross-ads page,
		// while the regular banner stays hidden.
		ads.network = "custom";
		play(app);
		assertEquals(View.GONE, ads.banner.getVisibility());
		assertEquals(View.VISIBLE, ads.webBanner.getVisibility());
		assertEquals("https://apps.example/ios/cross_ads.php?app_id=37", shadowOf(ads.webBanner).getLastLoadedUrl());
	}

	@Test
	public void theFirstAndEveryFifthMenuVisitShowsTheInterstitial() {
		GameDriver app = startWithAds(101);
		AdManager ads = app.activity.adManager;
		// The first menu shows the interstitial once and leaves adCounter at 6.
		assertEquals(1, ads.interstitial.shown);
		assertEquals(6, ads.adCounter);

		// Five returns to the menu raise adCounter from 6 to 11. Only the fifth of them shows the
		// interstitial again.
		for (int visit = 2; visit <= 6; visit++) {
			play(app);
			backToMenu(app);
			assertEquals(visit == 6 ? 2 : 1, ads.interstitial.shown);
		}
		assertEquals(11, ads.adCounter);

		// a second request right after a show meets the next ad still loading: the listener shows
		// it once the load completes
		ads.adCounter = 15;
		ads.maybeShowInterstitial();
		ads.adCounter = 20;
		ads.maybeShowInterstitial();
		// Only the first request shows at once, so the count is 3. The second waits for the load.
		assertEquals(3, ads.interstitial.shown);
		app.frames(0.1f);
		assertEquals(4, ads.interstitial.shown);
	}

	@Test
	public void aboveShowPercentTheFallbackNetworkShowsAndItsFailureFallsBackToTheInterstitial() {
		// AdBuddiz.shown is a static count that outlives each activity, so the test measures from
		// its value before start.
		int before = AdBuddiz.shown;
		GameDriver app = startWithAds(0);
		AdManager ads = app.activity.adManager;
		// With showPercent 0, the first menu's ad comes from the fallback network and not from the
		// interstitial.
		assertEquals(before + 1, AdBuddiz.shown);
		assertEquals(0, ads.interstitial.shown);

		// a second request right after a show meets the next fallback ad still caching
		ads.adCounter = 10;
		ads.maybeShowInterstitial();
		ads.adCounter = 15;
		ads.maybeShowInterstitial();
		// The second request finds the fallback still caching, so the interstitial is shown in its
		// place. That gives one fallback show more and one interstitial.
		assertEquals(before + 2, AdBuddiz.shown);
		assertEquals(1, ads.interstitial.shown);
	}

	@Test
	public void noAdsKeepsEveryAdOffWhateverTheCounterSays() {
		int before = AdBuddiz.shown;
		// This start skips saveNoAds(false). The assertions expect this default to keep every ad
		// off, while adCounter still reaches 6.
		GameDriver app = GameDriver.startToMenu();
		AdManager ads = app.activity.adManager;
		assertEquals(6, ads.adCounter);

		play(app);
		assertEquals(View.GONE, ads.banner.getVisibility());
		assertEquals(View.GONE, ads.webBanner.getVisibility());

		// Both showPercent extremes and a fallback failure are tried in turn, and none of them
		// shows anything.
		ads.showPercent = 101;
		ads.adCounter = 10;
		ads.maybeShowInterstitial();
		ads.showPercent = 0;
		ads.adCounter = 15;
		ads.maybeShowInterstitial();
		ads.didFailToShowAd(null);
		app.frames(0.1f);
		assertEquals(0, ads.interstitial.shown);
		assertEquals(before, AdBuddiz.shown);
	}

	@Test
	public void backOnTheMenuOffersThePromotionAndItsButtonsDoTheirJobs() {
		GameDriver app = GameDriver.startToMenu();
		AdManager ads = app.activity.adManager;
		play(app);
		// onBackPressed only sets a flag that the next frame passes to the screen, so a frame runs
		// before each check. During a game, Back opens no dialog.
		app.activity.onBackPressed();
		app.frames(0.1f);
		assertFalse(ads.promoDialog.isShowing());
		backToMenu(app);

		// The same Back on the menu opens promoDialog.
		app.activity.onBackPressed();
		app.frames(0.1f);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(ads.promoDialog, dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Maybe try other cool apps?", shadowOf(dialog).getTitle().toString());

		// button3 is Cancel. It closes the dialog and leaves the activity running.
		Button cancel = dialog.findViewById(R.id.button3);
		assertEquals("Cancel", cancel.getText().toString());
		cancel.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(app.activity.isFinishing());

		app.activity.onBackPressed();
		app.frames(0.1f);
		// button2 dismisses the dialog and opens the promotion page with a view intent.
		dialog.findViewById(R.id.button2).performClick();
		app.frames(0.1f);
		assertFalse(dialog.isShowing());
		Intent promotion = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, promotion.getAction());
		assertEquals("https://apps.example/ios/promotion/?app_id=37", promotion.getDataString());

		app.activity.onBackPressed();
		app.frames(0.1f);
		// button1 is Later. It closes the dialog and finishes the activity.
		Button later = dialog.findViewById(R.id.button1);
		assertEquals("Later", later.getText().toString());
		later.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void destroyingTheActivityDestroysTheBanner() {
		GameDriver app = GameDriver.startToMenu();
		AdView banner = app.activity.adManager.banner;

		app.controller.pause().stop().destroy();
		// onDestroy destroys the banner before super.onDestroy, and the manager then holds no
		// banner.
		assertTrue(banner.destroyed);
		assertNull(app.activity.adManager.banner);
	}
}
