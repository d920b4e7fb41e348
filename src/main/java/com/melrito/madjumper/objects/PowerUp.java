/*
 * A 1 by 1 pickup whose rotate adds 90 per second of frame time to angle and returns the new
 * value.
 */
package com.melrito.madjumper.objects;

import com.badlogic.gdx.Gdx;
import com.melrito.madjumper.other.GameObject;

public class PowerUp extends GameObject {
	public static final float SPIKE_WIDTH = 1;
	public static final float SPIKE_HEIGHT = 1;

	public float angle;
	float stateTime = 0;

	public PowerUp(float x, float y) {
		super(x, y, SPIKE_WIDTH, SPIKE_HEIGHT);
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

	public float rotate() {
		return angle += (90 * Gdx.graphics.getDeltaTime());
	}

}
