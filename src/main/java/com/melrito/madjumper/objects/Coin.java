/*
 * A collectible coin whose bounds follow its position on each update, and which magnet pulls
 * toward bob when the two are close in height.
 */
package com.melrito.madjumper.objects;

import com.badlogic.gdx.Gdx;
import com.melrito.madjumper.Bob;
import com.melrito.madjumper.Preferences;
import com.melrito.madjumper.other.DynamicGameObject;

public class Coin extends DynamicGameObject {
	public static final float COIN_WIDTH = 0.7f;
	public static final float COIN_HEIGHT = 0.7f;
	public static int COIN_SCORE = 10;
	public static float velocity = 1f;

	public float stateTime = 0;

	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
		// COIN_SCORE and velocity are static, so a bought upgrade raises them for every coin from
		// then on, not just this one.
		if (Preferences.get.getInteger("powerupBought0", 0) == 1)
			COIN_SCORE = 11;

		if (Preferences.get.getInteger("powerupBought2", 0) == 1)
			velocity = 1.04f;
	}

	public void update(float deltaTime) {

		stateTime += deltaTime;

		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;

	}

	public void magnet(Bob bob, float magnet) {

		// Acts only within 4.5 units vertically. x closes in at 8 units a second; y rises at bob's
		// vertical speed plus magnet, or falls at magnet alone.
		if (Math.abs(bob.position.y - position.y) < 4.5f) {
			if (position.x < bob.position.x)
				position.x += Gdx.graphics.getDeltaTime() * 8;
			else
				position.x -= Gdx.graphics.getDeltaTime() * 8;
			if (position.y < bob.position.y)
				position.y += (bob.velocity.y + magnet) * Gdx.graphics.getDeltaTime();
			else
				position.y -= Gdx.graphics.getDeltaTime() * magnet;

		}

	}

}
