/*
 * Exposes one shared libGDX preferences store named ".pref", used for settings and a five-place
 * score table.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;

public class Preferences {

	public static com.badlogic.gdx.Preferences get = Gdx.app.getPreferences(".pref");

	public static final int[] highscores = { 100, 80, 50, 30, 10 };

	/**
	 * Puts the score in the first slot it beats, shifts lower entries down one place and drops the
	 * fifth.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (get.getInteger("high" + i, 0) < score) {
				for (int j = 4; j > i; j--) {
					get.putInteger("high" + j, get.getInteger("high" + (j - 1), 0));
				}
				get.putInteger("high" + i, score);
				break;
			}
		}
	}

	public static void flush() {
		get.flush();
	}
}
