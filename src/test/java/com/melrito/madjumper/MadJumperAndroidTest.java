/*
 * Builds the Android activity under Robolectric and checks the calls it makes to the ad service,
 * the stored aspect ratio, restart and BACK. The ad calls are checked through the messages logged
 * under the Chartboost tag. Each test builds its own activity. The ads switch is written through
 * the game's Preferences, while the aspect flag is written into the .pref shared preferences
 * before a new activity is built.
 */
package com.melrito.madjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MadJumperAndroidTest {

	/**
	 * Returns the logged messages for the tag in the order they were logged, so a test can count
	 * repeats.
	 */
	private static List<String> chartboost() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost"))
			calls.add(item.msg);
		return calls;
	}

	@Test
	public void startsTheGameAndShowsAnAdUntilTheGameStoresAdsOff() {
		MadJumperAndroid activity = Robolectric.buildActivity(MadJumperAndroid.class).setup().get();
		assertSame(activity, Gdx.app);
		assertTrue(activity.getApplicationListener() instanceof MadJumper);
		// Setting up the activity caches an interstitial before any ad is asked for.
		assertTrue(chartboost().contains("cacheInterstitial Default"));

		activity.showAd();
		assertEquals(1, chartboost().stream().filter("showInterstitial Default"::equals).count());

		// As RemoveAds stores it, through the game's own preferences.
		Preferences.get.putBoolean("ads", false);
		Preferences.flush();
		activity.showAd();
		// The count is still one: once ads are stored as off, showAd logs no further
		// showInterstitial.
		assertEquals(1, chartboost().stream().filter("showInterstitial Default"::equals).count());
	}

	@Test
	public void keepsThe480To800RatioWhenStored() {
		// Without the flag, the view takes the full 2400 it is offered.
		assertEquals(2400, measuredHeight());
		RuntimeEnvironment.getApplication().getSharedPreferences(".pref", Context.MODE_PRIVATE).edit()
				.putBoolean("AspectRatio", true).commit();
		// With AspectRatio stored, a width of 1080 gives 1080 * 800 / 480 = 1800.
		assertEquals(1800, measuredHeight());
	}

	private static int measuredHeight() {
		MadJumperAndroid activity = Robolectric.buildActivity(MadJumperAndroid.class).setup().get();
		View view = ((AndroidGraphics) activity.getGraphics()).getView();
		// Both sizes are EXACTLY, so any height below 2400 comes from the view's own measuring.
		view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
		return view.getMeasuredHeight();
	}

	@Test
	public void restartFinishesAndStartsTheSameIntentAgain() {
		// An explicit intent, so the test can require that restart starts this same object again.
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.melrito.madjumper", MadJumperAndroid.class.getName());
		MadJumperAndroid activity = Robolectric.buildActivity(MadJumperAndroid.class, intent).setup().get();
		activity.restart();
		assertTrue(activity.isFinishing());
		assertSame(intent, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theBackKeyGoesToChartboostFirst() {
		MadJumperAndroid activity = Robolectric.buildActivity(MadJumperAndroid.class).setup().get();
		// The BACK press is passed on to Chartboost, which logs onBackPressed.
		activity.onBackPressed();
		assertTrue(chartboost().contains("onBackPressed"));
	}
}
