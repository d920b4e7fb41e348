/*
 * A menu backdrop cloud that starts moving right at 10 units a second and bounces between x -50
 * and 480.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.other.DynamicGameObject;

import java.util.Random;

public class MenuCloud extends DynamicGameObject {
	public static final float HEIGHT = 1,  WIDTH = 1;
	public static final float VELOCITY = 10.0f;
	float stateTime = 0;
	public int side;
	public static int x;

	public MenuCloud(float x, float y) {
		super(x, y, WIDTH, HEIGHT);
		velocity.set(VELOCITY, 0);
		switch (new Random().nextInt(2)) {
		case 0:
			side = -1;
			break;
		case 1:
			side = 1;
			break;
		default:
			side = 1;
			break;
		}
	}

	public void update(float deltaTime) {
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);

		// A full sweep covers about 530 units, so one pass each way takes about 53 seconds; the
		// left turn lands at -49, just inside the limit.
		if (position.x < -50) {
			position.x = -49;
			velocity.x = VELOCITY;
		}
		if (position.x > 480) {
			position.x = 480;
			velocity.x = -VELOCITY;
		}

		stateTime += deltaTime;
	}

}
