/*
 * Drives the app's ads. createAds builds a hidden AdMob banner and a hidden web-view banner,
 * preloads an AdMob interstitial, builds the promotion dialog and makes this object the AdBuddiz
 * delegate. Game code later reaches these views only through small Runnable tasks posted with
 * runOnUiThread, and those tasks read and replace this object's public fields (banner, webBanner,
 * interstitial, promoDialog). The interstitial, fallback and banner paths check prefs.noAds each
 * time. A failed AdBuddiz ad falls back to the interstitial, and an interstitial that is not yet
 * loaded is shown by InterstitialListener once it loads.
 */
package com.gartevik.kidscar.manager;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.gartevik.kidscar.CarActivity;
import com.gartevik.kidscar.R;
import com.gartevik.kidscar.ScreenMetrics;

public class AdManager implements AdBuddizDelegate {

	public AdView banner;	
	/**
	 * Picks the banner that layoutBanner shows: "admob" (set by the constructor) shows banner,
	 * "custom" shows webBanner, and any other value shows neither.
	 */
	public String network = "";
	public boolean hideAd = false;
	public boolean directoryExit = false;

	public CarActivity activity;

	public boolean hideAdBuddiz = false;

	public boolean enabled = true;

	/**
	 * Read by layoutBanner: 0 bottom centre, 1 top centre, 2 bottom right, 3 bottom left, 4 top
	 * left, 5 top right; any other value falls back to bottom centre.
	 */
	private int bannerPosition = 0;
	
	/**
	 * ShowInterstitialTask acts only when this is a multiple of 5 and then increments it, so
	 * starting at 5 lets the first maybeShowInterstitial call through, then every fifth one after
	 * it (calls 1, 6, 11, ...).
	 */
	public int adCounter = 5;
	private AdRequest adRequest;

	InterstitialAd interstitial;

	public boolean interstitialsEnabled = true;
	public String bannerId = "YOUR_BANNER_AD_UNIT_ID";
	public String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Percent chance, from 1 to 100, that ShowInterstitialTask uses the interstitial instead of
	 * the AdBuddiz fallback; 50 splits them evenly, 100 always picks the interstitial.
	 */
	public int showPercent=50;


	public AdManager(CarActivity activity) {
		this.activity = activity;
		network = "admob";
	}



	private RelativeLayout adContainer;

	public void createAds() {

		// The activity's adLayout must already exist, since both banners are added to it here.
		adContainer  = activity.adLayout;

		// banner
		banner = new AdView(activity);
		banner.setAdUnitId(bannerId);

	
		// The isTablet string resource picks the size: "7inch" gives FULL_BANNER, "10inch" gives
		// LEADERBOARD, and anything else gives the standard BANNER.
		String isTablet = activity.getString(R.string.isTablet);
		if(isTablet.equalsIgnoreCase("7inch")){
			banner.setAdSize(AdSize.FULL_BANNER);
		}else if(isTablet.equalsIgnoreCase("10inch")){
			banner.setAdSize(AdSize.LEADERBOARD);
		}else{
			banner.setAdSize(AdSize.BANNER);
		}


		AdRequest request = new AdRequest.Builder()
		.build();
		banner.loadAd(request);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		adContainer.addView(banner,adParams);

		//custom banner 
		webBanner = new WebView(activity);
		webBanner.getSettings().setJavaScriptEnabled(true);
		RelativeLayout.LayoutParams webBannerParams = new RelativeLayout.LayoutParams(
				300,50);
		webBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		webBannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		webBanner.scrollTo(0, 1);
		adContainer.addView(webBanner,webBannerParams);
		webBanner.setVisibility(View.GONE);


		// Both banners stay hidden until updateBannerVisibility(true) lays one out, even though
		// the AdMob one is already loading.
		banner.setVisibility(View.GONE);

		//create interstitial
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(interstitialId);

		adRequest = new AdRequest.Builder()
		.build();

		interstitial.loadAd(adRequest);


		// The dialog is only built here, not shown. promoDialog stays null until this task has
		// run, so showPromotion must come after it.
		activity.runOnUiThread(new ShowPromotionTask(this));
		//set up adbuddiz
		com.purplebrain.adbuddiz.sdk.AdBuddiz.cacheAds(activity);
		// Routes AdBuddiz callbacks, mainly didFailToShowAd, back to this object.
		com.purplebrain.adbuddiz.sdk.AdBuddiz.setDelegate(this);
	}



	/**
	 * Runs the ShowInterstitialTask check on the UI thread; most calls show nothing, because of
	 * the adCounter gate.
	 */
	public void maybeShowInterstitial() {	
		activity.runOnUiThread(new ShowInterstitialTask(this));
	}

	public void showFallbackAd() {
		//show adbuddiz unless ads are turned off
		boolean isPremium=activity.game.gameData.prefs.noAds;
		if(!isPremium)com.purplebrain.adbuddiz.sdk.AdBuddiz.showAd(activity);
	}

	/**
	 * A loaded interstitial is shown at once and a fresh load is started for next time. An
	 * unloaded one is asked to load with interstitialListener attached, so it is shown when the
	 * load completes.
	 */
	final void loadAndShowInterstitial() {


		boolean isPremium=activity.game.gameData.prefs.noAds;
		if(!isPremium){
			if (interstitial.isLoaded()) {
				interstitial.show();
				interstitial.loadAd(new AdRequest.Builder()
				.build()
						);
				// Clearing the listener keeps the reload just started from popping up on its own.
				interstitial.setAdListener(null);
			} else {

				interstitial.loadAd(new AdRequest.Builder()
				.build()
						);
				interstitial.setAdListener(interstitialListener);

			}
		}
	}

	AdListener interstitialListener = new InterstitialListener(this);	



	public WebView webBanner;


	public Dialog promoDialog ;
	private WebView promoWebView;

	final void showPromotionDialog(){
		promoDialog = new Dialog(activity);

		promoDialog.setContentView(R.layout.promotion_dialog);
		promoDialog.setTitle("Maybe try other cool apps?");

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(promoDialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		promoDialog.getWindow().setAttributes(lp);

		promoWebView = (WebView)promoDialog.findViewById(R.id.webView1);
		promoWebView.loadUrl("https://apps.example/ios/promotion/?app_id=37");

		// Later (b1) closes the dialog and calls onPromotionLater, the middle button b2 keeps its
		// layout text and opens the promotion, and Cancel (b3) only closes the dialog.
		Button b1 = (Button)promoDialog.findViewById(R.id.button1);
		Button b2 = (Button)promoDialog.findViewById(R.id.button2);
		Button b3 = (Button)promoDialog.findViewById(R.id.button3);
		b1.setText("Later");
		b3.setText("Cancel");
		b1.setOnClickListener(new DismissDialogClickListener(this));
		b2.setOnClickListener(new PromotionClickListener(this));
		b3.setOnClickListener(new DismissClickListener(this));


	}

	public void showPromotion() {
		activity.runOnUiThread(new ShowDialogTask(this));
	}

	/**
	 * Swaps in a new SMART_BANNER AdView on the UI thread; it stays hidden until the next
	 * layoutBanner.
	 */
	public void recreateBanner() {		
		activity.runOnUiThread(new RecreateBannerTask(this)); 		 
	}


	/**
	 * Replaces the interstitial with a fresh, listener-free instance and starts it loading.
	 */
	public void reloadInterstitial() {
		activity.runOnUiThread(new ReloadInterstitialTask(this));
	}



	@Override
	public void didShowAd() {

	}

	@Override
	public void didCacheAd() {

	}

	/**
	 * Turns a failed AdBuddiz show into an interstitial attempt, which again does nothing when
	 * noAds is set.
	 */
	@Override
	public void didFailToShowAd(AdBuddizError info) {
		loadAndShowInterstitial();
	}



	@Override
	public void didHideAd() {

	}

	public void setBannerPosition(int i) {
		bannerPosition = i;
	}

	/**
	 * With noAds set, both banners are hidden whatever showBanner asks for; otherwise
	 * BannerVisibilityTask shows or hides them.
	 */
	public void updateBannerVisibility(boolean showBanner) {
		if(activity.game.gameData.prefs.noAds){
			activity.runOnUiThread(new HideAdsTask(this));
		}else{
			activity.runOnUiThread(new BannerVisibilityTask(this,showBanner));
		}
	}

	final void layoutBanner(){

		// The custom banner scales with screen height: 480 gives 300x50, 320 gives 216x36, 240
		// gives 168x28, and any other height keeps 300x50.
		int w=300;
		int h = 50;



		if(Gdx.graphics.getHeight()==480){
			w = 300;
			h = 50;
		}else	if(Gdx.graphics.getHeight()==320){
			w = 216;
			h = 36;
		}else	if(Gdx.graphics.getHeight()==240){
			w = 168;
			h = 28;
		}

		RelativeLayout.LayoutParams params = null;

		if(network.equalsIgnoreCase("admob")){
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT		
					);
		}
		// Only "custom" gets a fixed w by h size; every other network ends up with wrap-content
		// params.
		if(network.equalsIgnoreCase("custom")){
			params = new RelativeLayout.LayoutParams(
					w,
					h
					);
		}else{
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT
					);
		}


		if(bannerPosition == 0 ){ //bottom middle
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}else if(bannerPosition == 1){ //top middle
			// On 240-pixel screens the banner is pushed right by a margin instead of being
			// centred. For example, width 400 and density 0.75 give (200 - 84) / 2 = 58, minus 7.5
			// = 50.5, applied as 50.
			if(Gdx.graphics.getHeight()==240){
				float rightBar = (Gdx.graphics.getWidth()/2 - w/2)/2;
				rightBar = rightBar-10f*ScreenMetrics.density;
				params.setMargins((int)rightBar, 0, 0, 0);
			}else{
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}else if(bannerPosition == 2){ //bottom right
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}else if(bannerPosition == 3){ //bottom left
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else if(bannerPosition == 4){ // top - left
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else if(bannerPosition == 5){ //top - right
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}else{

			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if(network.equalsIgnoreCase("admob")){
			banner.setLayoutParams(params);
			banner.setVisibility(View.VISIBLE);
		}
		if(network.equalsIgnoreCase("custom")){
			webBanner.setLayoutParams(params);
			webBanner.setVisibility(View.VISIBLE);
			// The web banner reloads its page on every layout, not just the first.
			webBanner.loadUrl("https://apps.example/ios/cross_ads.php?app_id=37");
		}


	}



	/**
	 * Setting banner to null makes a second call do nothing.
	 */
	public void destroyBanner() {

		if(banner!=null){
			banner.destroy();
			banner = null;
		}
	}

}
