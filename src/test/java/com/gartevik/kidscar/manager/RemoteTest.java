/*
 * Tests that remote settings and install referrers travel between the game and a local
 * StudioServer. serve() writes the settings file the server returns, and startAndFetch() starts a
 * GameDriver and waits for its background tasks, so each assertion sees the settings already
 * fetched. The settings decide the ad manager's fields, whether an update prompt shows and whether
 * it can be cancelled. @After stops the server that serve() started.
 */
package com.gartevik.kidscar.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.gartevik.kidscar.GameDriver;
import com.gartevik.kidscar.GameTestRunner;
import com.gartevik.kidscar.screens.MenuScreen;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import studio.StudioServer;

@RunWith(GameTestRunner.class)
public class RemoteTest {
	private Path settings;
	private StudioServer server;

	/**
	 * The server starts on the first call only. Later calls rewrite the same file, which the
	 * server reads again at each request, so a second serve() changes what the next fetch
	 * receives.
	 */
	private void serve(String body) throws Exception {
		if (server == null) {
			settings = Files.createTempFile("settings", ".txt");
			server = new StudioServer(settings).start();
		}
		Files.write(settings, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The GameDriver starts its work when it is constructed. awaitBackgroundTasks() is called
	 * before returning so that callers assert only after that background work has been waited for.
	 */
	private static GameDriver startAndFetch() throws Exception {
		GameDriver app = new GameDriver();
		GameDriver.awaitBackgroundTasks();
		return app;
	}

	@After
	public void stopServer() {
		// Guarded because the server exists only once serve() has been called.
		if (server != null)
			server.stop();
	}

	@Test
	public void remoteSettingsReachTheAdManager() throws Exception {
		// Sets noAds to false before the app starts, since this test expects the banner to be
		// created and loaded.
		RuntimeEnvironment.getApplication().getSharedPreferences("TOYCAR", 0).edit()
				.putBoolean("noAds", false).commit();
		serve("ad_type=admob&version=1&force_update=0&directory_exit=1&hide_ad=1&hide_ad_buddiz=1"
				+ "&admobe_key=BANNER-1&i_admobe_key=INTER-1&prime_ad_percentage=30\n");
		GameDriver app = startAndFetch();
		AdManager ads = app.activity.adManager;

		assertEquals("admob", ads.network);
		assertTrue(ads.directoryExit);
		assertTrue(ads.hideAd);
		assertTrue(ads.hideAdBuddiz);
		assertEquals("BANNER-1", ads.bannerId);
		assertEquals("BANNER-1", ads.banner.adUnitId);
		assertSame(AdSize.SMART_BANNER, ads.banner.adSize);
		assertTrue(ads.banner.loaded);
		// Counts AdView children rather than checking getChildCount(), so the test proves exactly
		// one banner was added to adLayout.
		int adViews = 0;
		for (int i = 0; i < app.activity.adLayout.getChildCount(); i++)
			if (app.activity.adLayout.getChildAt(i) instanceof AdView)
				adViews++;
		assertEquals(1, adViews);
		assertSame(app.activity.adLayout, ads.banner.getParent());
		assertEquals("INTER-1", ads.interstitialId);
		assertEquals("INTER-1", ads.interstitial.adUnitId);
		assertEquals(30, ads.showPercent);
		// With version=1 and force_update=0, no dialog is shown; the next test shows that
		// version=2 does raise one.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The banner stays GONE on the menu and becomes VISIBLE once Play is tapped and 0.1 s of
		// frames have run.
		app.framesUntil(MenuScreen.class);
		assertEquals(View.GONE, ads.banner.getVisibility());
		app.tap(app.withListener("PlayListener"));
		app.frames(0.1f);
		assertEquals(View.VISIBLE, ads.banner.getVisibility());
	}

	@Test
	public void aNewerServerVersionPromptsAnUpdateThatOnlyAForcedOneKeepsOpen() throws Exception {
		serve("version=2&force_update=0");
		GameDriver app = startAndFetch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertTrue(shadowOf(prompt).isCancelable());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so the store intent has been
		// started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.gartevik.kidscar", store.getDataString());

		// Rewrites the settings with force_update=1 and the keys in another order. The second app
		// start fetches the new file and shows a dialog that cannot be cancelled.
		serve("force_update=1&version=2");
		startAndFetch();
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(forced.isShowing());
		assertFalse(shadowOf(forced).isCancelable());
	}

	@Test
	public void aMalformedSettingStopsTheParsingAndNothingCrashes() throws Exception {
		// "broken" has no '=', so parsing stops there. ad_type=custom, which comes before it, is
		// applied, but prime_ad_percentage=30 is never read and showPercent stays at 50.
		serve("ad_type=custom&broken&prime_ad_percentage=30");
		GameDriver app = startAndFetch();

		assertEquals("custom", app.activity.adManager.network);
		assertEquals(50, app.activity.adManager.showPercent);
		// Reaching the menu shows that the game keeps running after the malformed setting.
		app.framesUntil(MenuScreen.class);
	}

	@Test
	public void theInstallReferrerIsReportedUrlEncodedWithTheAppId() throws Exception {
		serve("");
		// execute() runs AsyncTasks one at a time on the serial executor. Any task that the
		// referrer broadcast queues therefore waits behind this one until the latch is released.
		CountDownLatch backgroundBusy = new CountDownLatch(1);
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... nothing) {
				try {
					// The 20-second timeout bounds the wait if countDown() is never reached.
					backgroundBusy.await(20, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				return null;
			}
		}.execute();
		Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=kids&utm_medium=banner");
		RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
		// No report has reached the server yet, because the background queue is still held by the
		// latch task.
		assertTrue(server.referrers().isEmpty());

		backgroundBusy.countDown();
		GameDriver.awaitBackgroundTasks();
		assertFalse(server.referrers().isEmpty());
		// Each report is URL-encoded: '=' becomes %3D and '&' becomes %26. So
		// "utm_source=kids&utm_medium=banner" arrives as
		// "utm_source%3Dkids%26utm_medium%3Dbanner", followed by &app_id=37.
		for (String query : server.referrers())
			assertEquals("ref=utm_source%3Dkids%26utm_medium%3Dbanner&app_id=37", query);
	}
}
