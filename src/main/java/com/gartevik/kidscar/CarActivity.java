package com.gartevik.kidscar;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.gartevik.kidscar.data.vo.StatReporterVO;
import com.gartevik.kidscar.manager.AdManager;
import com.gartevik.kidscar.manager.AppController;
import com.gartevik.kidscar.manager.RemoteConfigTask;

/**
 * The app's start: the game view with the ads over it, the remote settings and the update prompt.
 */
public class CarActivity extends AndroidApplication {
	public KidsCarGame game;
	public RelativeLayout adLayout;
	public AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new KidsCarGame(this);
		adLayout = new RelativeLayout(this);
		adLayout.addView(initializeForView(game, new AndroidApplicationConfiguration()));
		setContentView(adLayout);

		AppController controller = AppController.getInstance();
		controller.setActivity(this);
		try {
			controller.localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		adManager = new AdManager(this);
		adManager.createAds();

		StatReporterVO stats = new StatReporterVO();
		stats.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		stats.model = Build.MODEL;
		stats.version = String.valueOf(controller.localVersion);
		stats.adManager = adManager;
		new RemoteConfigTask().execute(stats);
	}

	/**
	 * Back on the menu offers the promotion dialog.
	 */
	public void handleBack() {
		adManager.showPromotion();
	}

	/**
	 * The promotion dialog's Later button leaves the app.
	 */
	public void onPromotionLater() {
		finish();
	}

	public void showUpdatePrompt() {
		runOnUiThread(new UpdateDialogTask(this, false));
	}

	public void showForcedUpdate() {
		runOnUiThread(new UpdateDialogTask(this, true));
	}

	/**
	 * The press is handed to the game, which passes it to the current screen on its next frame.
	 */
	@Override
	public void onBackPressed() {
		game.backPressed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (game.gameData != null)
			game.gameData.prefs.savePrefs();
	}

	@Override
	protected void onDestroy() {
		adManager.destroyBanner();
		super.onDestroy();
	}
}
