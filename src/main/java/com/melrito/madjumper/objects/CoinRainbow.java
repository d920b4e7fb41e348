/*
 * A rainbow coin that keeps only a timer; constructing one reads two bought upgrades into the
 * static velocity and magnet flags, which all instances share.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.Preferences;
import com.melrito.madjumper.other.GameObject;

public class CoinRainbow extends GameObject {
	public static final float COIN_WIDTH = 1.0f;
	public static final int COIN_SCORE = 10;
	public static final float COIN_HEIGHT = 1.0f;
	public static float velocity = 2.0f;
	public static boolean magnet = false;

	public float stateTime = 0;

	public CoinRainbow(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
		

		// These statics only move one way: 2.0 to 2.5, and false to true.
		if (Preferences.get.getInteger("powerupBought3", 0) == 1)
			velocity = 2.5f;
		if (Preferences.get.getInteger("powerupBought4", 0) == 1)
			magnet = true;
		
			

	}

	public void update(float deltaTime) {

		stateTime += deltaTime;

	}

}
