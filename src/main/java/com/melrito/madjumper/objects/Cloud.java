/*
 * A cloud that drifts left and right at its own random speed, turning back at lane limits chosen
 * by a random side of -1 or 1.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.other.DynamicGameObject;

import java.util.Random;

public class Cloud extends DynamicGameObject {
	public static final float HEIGHT = 2.3f;
	public static final float WIDTH = 4.3f;
	public float speed = 0.1f;
	float stateTime = 0;
	public int side;

	public Cloud(float x, float y) {
		super(x, y, WIDTH, HEIGHT);
		// Each cloud gets its own speed in [0.005, 0.705), which its bounces keep.
		this.speed = (float) (Math.random() * 0.7f) + 0.005f;
		velocity.set(speed, 0);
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

		// Side -1 bounces between x 4.3 and 18.6, and side 1 between -4.3 and 10. A cloud placed
		// past a limit snaps to it on the next update and turns; for example, side 1 at x 15 jumps
		// to 10 and heads left.
		switch (side) {
		case -1:
			if (position.x < WIDTH) {
				position.x = WIDTH;
				velocity.x = speed;
			}
			if (position.x > 18.6f) {
				position.x = 18.6f;
				velocity.x = -speed;
			}
			break;
		case 1:
			if (position.x < -WIDTH) {
				position.x = -WIDTH;
				velocity.x = speed;
			}
			if (position.x > 10) {
				position.x = 10;
				velocity.x = -speed;
			}
			break;
		default:
			break;

		}

		stateTime += deltaTime;
	}
}
