/*
 * A small particle that falls under World.gravity: update applies gravity to velocity, then
 * velocity to position, then recenters bounds.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.World;
import com.melrito.madjumper.other.DynamicGameObject;

public class RainbowTrail extends DynamicGameObject {
	public static final float JUMP_VELOCITY = 5;
	public static final float WIDTH = 0.8f;
	public static final float HEIGHT = 0.8f;
	public static final float MOVE_VELOCITY = 3;

	float stateTime = 0;

	public RainbowTrail(float x, float y) {
		super(x, y, WIDTH, HEIGHT);
	}

	public void update(float deltaTime) {
		velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);

		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;

		stateTime += deltaTime;
	}

	/**
	 * Scales the given factor by JUMP_VELOCITY, so -1 gives -5, and restarts the timer;
	 * setVelocityY works the same way for y.
	 */
	public void setVelocityX(float left) {
		velocity.x = left * JUMP_VELOCITY;
		stateTime = 0;
	}

	public void setVelocityY(float down) {
		velocity.y = down * JUMP_VELOCITY;
		stateTime = 0;
	}

}
