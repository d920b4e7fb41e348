/*
 * Simulates the player character: each frame applies gravity to velocity and velocity to position,
 * switches between jump and fall animation states from the sign of vertical velocity, and wraps or
 * clamps the horizontal position at the world edges. Repeated wraps through the same edge are
 * counted, and five in a row before the timer passes six seconds set the cheating flag. Power-ups
 * and power-downs are stored as integer codes whose durations come from lookup methods. Jump
 * strength is applied through setVelocity, which always sets velocity, or speed, which only raises
 * it.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.melrito.madjumper.other.DynamicGameObject;
import com.melrito.madjumper.other.Timer;

public class Bob extends DynamicGameObject {

	public static final int BOB_STATE_JUMP = 0;
	public static final int BOB_STATE_FALL = 1;
	public static final int BOB_STATE_HIT = 2;
	public static final float BOB_MOVE_VELOCITY = 20;
	public static final float BOB_JUMP_VELOCITY = 11;
	public static final int DOWN_NONE = 0;
	public static final int DOWN_WALL = 1;
	public static final int DOWN_WEIGHT = 2;
	public static final int DOWN_LIGHT = 3;

	public static final int POWER_NONE = 0;
	public static final int POWER_UMBRELLA = 1;
	public static final int POWER_FAT = 2;
	public static final int POWER_JUMPERS = 3;
	public static final int POWER_MAGNET = 4;
	public static final int POWER_RAINBOW = 5;

	public static float BOB_WIDTH = 1.2f;
	public static float BOB_HEIGHT = 1.2f;

	/**
	 * Holds one of the POWER_ codes; setPower only lets an equal or larger code replace the
	 * current one.
	 */
	int powerState;
	/**
	 * Holds one of the DOWN_ codes; DOWN_WALL turns edge wrapping into clamping in updateWalls.
	 */
	int downState;
	float jumpVelocity = BOB_JUMP_VELOCITY;
	int shield = 0;

	/**
	 * Count consecutive wraps through the left or right edge; a wrap through one edge resets the
	 * other count, so only same-direction streaks reach cheatMax.
	 */
	int cheatCountL, cheatCountR;
	Timer cheatTimer = new Timer();
	/**
	 * Starts in the fall state, so the first upward velocity switches to jump and resets
	 * stateTime.
	 */
	int state = BOB_STATE_FALL;
	boolean cheating = false;
	boolean slow = false;
	float stateTime = 0;
	int cheatMax = 5;

	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}

	/**
	 * Order matters: physics moves the body first, then the state is picked from the new velocity,
	 * then the edges are applied, and finally the cheat counters are checked against the wraps
	 * just recorded.
	 */
	public void update(float deltaTime) {
		updateStats(deltaTime);
		updateState();
		updateWalls();
		updateCheat();

		stateTime += deltaTime;
	}

	public void updateCheat() {
		// With cheatMax 5, the fifth wrap in the same direction sets cheating and clears both
		// counters.
		if (cheatCountL >= cheatMax) cheat();
		else if (cheatCountR >= cheatMax) cheat();
		else checkCheatTime();
	}

	public void cheat() {
		Gdx.app.log("", "CHEATER");
		cheating = true;
		cheatCountL = 0;
		cheatCountR = 0;
	}

	public void updateWalls() {
		if (downState == DOWN_WALL) {
			if (position.x < 0) position.x = 0;
			if (position.x > World.WORLD_WIDTH) position.x = World.WORLD_WIDTH;
		} else {
			if (position.x < 0) {
				// The timer starts only on the first wrap of a streak, so checkCheatTime measures
				// time since the streak began.
				if (cheatCountL == 0) cheatTimer.start();
				position.x = World.WORLD_WIDTH;
				cheatCountL++;
				cheatCountR = 0;
			}
			if (position.x > World.WORLD_WIDTH) {
				if (cheatCountR == 0) cheatTimer.start();
				position.x = 0;
				cheatCountR++;
				cheatCountL = 0;
			}
		}
	}

	public void updateStats(float deltaTime) {
		velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		// Centres the bounds on position: with x = 3 and width 1.2, bounds.x becomes 2.4.
		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;
		bounds.width = BOB_WIDTH;
		bounds.height = BOB_HEIGHT;
	}

	public void updateState() {
		// A vertical velocity of exactly zero changes nothing, and the hit state is never left
		// here once entered.
		if (velocity.y > 0 && state != BOB_STATE_HIT && state != BOB_STATE_JUMP) {
			state = BOB_STATE_JUMP;
			stateTime = 0;
		}

		if (velocity.y < 0 && state != BOB_STATE_HIT && state != BOB_STATE_FALL) {
			state = BOB_STATE_FALL;
			stateTime = 0;
		}
	}

	public void checkCheatTime() {
		// A streak that takes longer than six seconds is cleared before it can reach cheatMax.
		if (cheatTimer.getElapsedTimeSecs() > 6) {
			cheatCountL = 0;
			cheatCountR = 0;
		}
	}

	public void die() {
		// Drops straight down at 4.5 units per second; the animation state itself is not changed
		// here.
		velocity.set(0, -4.5f);
		stateTime = 0;
	}

	public void setVelocity(float factor) {
		// Overwrites velocity even if it is larger, unlike speed below.
		velocity.y = jumpVelocity * factor;
		state = BOB_STATE_JUMP;
	}

	public void speed(float factor) {
		// Only raises vertical speed: with jumpVelocity 11 and factor 1.5 the target is 16.5, so a
		// current velocity of 20 is left unchanged.
		if (jumpVelocity * factor > velocity.y) {
			velocity.y = jumpVelocity * factor;
			state = BOB_STATE_JUMP;
		}
	}

	public void setPower(int power) {
		// Accepts the new code only when it is not lower; with powerState 3, setPower(1) is
		// ignored and setPower(5) applies.
		if (power - powerState >= 0) powerState = power;
	}

	/**
	 * True when the argument is at least the current code, e.g. with powerState 3, isPower(5) is
	 * true and isPower(1) is false.
	 */
	public boolean isPower(int power) {
		return power - powerState >= 0;
	}

	public void safeFall() {
		// Adds 8 per second upward while falling, which at 1/60 s is about 0.133 per frame,
		// slowing the descent against gravity.
		if (state == BOB_STATE_FALL) velocity.y += 8 * Gdx.graphics.getDeltaTime();
	}

	public int getPowerTime(int power) {
		// Every code not listed below, including POWER_JUMPERS and POWER_RAINBOW, lasts 4.
		int time = 4;

		switch (power) {
			case POWER_FAT:
				time = 6;
				break;
			case POWER_UMBRELLA:
				time = 8;
				break;
			case POWER_MAGNET:
				time = 5;
				break;
			default:
				break;
		}
		return time;
	}

	public int getPowerDownTime(int power) {
		// Codes not listed, including DOWN_WALL, last 4.
		int time = 4;

		switch (power) {
			case DOWN_LIGHT:
				time = 1;
				break;
			case DOWN_WEIGHT:
				time = 5;
				break;
			default:
				break;
		}
		return time;
	}
}
