/*
 * A 0.8 by 0.8 pickup worth a fixed 10 points, whose only state is a timer advanced by update.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.other.GameObject;

public class Shield extends GameObject {
	public static final float SHIELD_WIDTH = 0.8f;
	public static final int SHIELD_SCORE = 10;
	public static final float SHIELD_HEIGHT = 0.8f;

	float stateTime = 0;

	public Shield(float x, float y) {
		super(x, y, SHIELD_WIDTH, SHIELD_HEIGHT);
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

}
