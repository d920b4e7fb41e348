package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad service, with only the calls MadJumperAndroid makes. It shows
 * no ad: it logs what was cached and what was asked to show, and no interstitial is ever on
 * screen.
 */
public class Chartboost {
	private static final String TAG = "Chartboost";

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void setAutoCacheAds(boolean autoCache) {
		Log.i(TAG, "setAutoCacheAds " + autoCache);
	}

	public static void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
	}

	public static void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial " + location);
	}

	/**
	 * Answers whether an interstitial was on screen and closed; none ever is.
	 */
	public static boolean onBackPressed() {
		Log.i(TAG, "onBackPressed");
		return false;
	}
}
