/*
 * Checks that addScore stores the five best scores as high0 to high4, best first, keeping the
 * repeated 50 twice and dropping 10, 5 and 0.
 */
package com.melrito.madjumper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PreferencesTest {

	@Test
	public void addScoreKeepsTheBestFiveInOrderTiesIncluded() {
		GameHarness.reset();
		for (int score : new int[] { 50, 80, 0, 50, 10, 90, 20, 5 })
			Preferences.addScore(score);
		int[] expected = { 90, 80, 50, 50, 20 };
		for (int i = 0; i < 5; i++)
			assertEquals("high" + i, expected[i], Preferences.get.getInteger("high" + i, -1));
	}
}
