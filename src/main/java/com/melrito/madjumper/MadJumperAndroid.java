/*
 * Android activity that starts the libGDX game and passes itself in as the Android interface, so
 * game code can show ads or restart the app. onCreate sets a fullscreen portrait window, wakelock,
 * accelerometer and immersive mode, and reads saved flags that choose the resolution strategy.
 * Chartboost is started here and its lifecycle calls are forwarded from the matching activity
 * callbacks. Several interface methods have empty bodies.
 */
package com.melrito.madjumper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.RatioResolutionStrategy;
import com.chartboost.sdk.Chartboost;

public class MadJumperAndroid extends AndroidApplication implements Android {
	private static final int SHOW_SWARM_DIALOG = 0;
	protected static Handler handler;
	private Chartboost cb;
	private SharedPreferences preferences;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Private preferences file that holds the AspectRatio and ads flags.
		preferences = getSharedPreferences(".pref", MODE_PRIVATE);

		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		Chartboost.startWithAppId(this, appId, appSignature);
		Chartboost.onCreate(this);
		// With auto-caching on, the SDK can fetch new ads after one is shown.
		Chartboost.setAutoCacheAds(true);

		// Window features have to be requested before initialize sets the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		config.useAccelerometer = true;
		config.useImmersiveMode = true;
		// When the saved flag is true, the 480:800 ratio is kept, so the GL view may be
		// letterboxed.
		if (preferences.getBoolean("AspectRatio", false))
			config.resolutionStrategy = new RatioResolutionStrategy(480, 800);
		// Passing this as the Android implementation lets the game call showAd, restart and the
		// other platform hooks.
		initialize(new MadJumper(this), config);
	}

	@Override
	protected void onStart() {
		super.onStart();

		Chartboost.onStart(this);

		// Cache an interstitial
		Chartboost.cacheInterstitial("Default");

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);

	}

	@Override
	protected void onStop() {
		super.onStop();

		// CHARTBOOST
		Chartboost.onStop(this);
	}

	// CHARTBOOST
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it. Otherwise continue as normal.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void showRate() {

	}

	@Override
	public void showAd() {
		// Ads show unless the stored ads flag is false; a missing key counts as true.
		if (preferences.getBoolean("ads", true))
			// CHARTBOOST
			Chartboost.showInterstitial("Default");
	}

	@Override
	public void postScore(int score) {
	}

	@Override
	public void loadSwarm() {
	}

	@Override
	public void restart() {
		// Restarting finishes this activity and launches it again with the Intent that started it.
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	@Override
	public void showFreeGold() {

	}

	@Override
	public void unlockAchievement(int id) {
	}

	@Override
	public void showLeaderboards() {

	}

	@Override
	public void showDashboard() {
	}
}
