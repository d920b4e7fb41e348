/*
 * A 25-point coin whose bounds are recentered on its position by update, and which magnet draws
 * toward bob.
 */
package com.melrito.madjumper.objects;

import com.badlogic.gdx.Gdx;
import com.melrito.madjumper.Bob;
import com.melrito.madjumper.other.DynamicGameObject;

public class CoinSuper extends DynamicGameObject {
	public static final float COIN_WIDTH = 0.9f;
	public static final int COIN_SCORE = 25;
	public static final float COIN_HEIGHT = 0.9f;

	public float stateTime = 0;

	public CoinSuper(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
	}

	public void update(float deltaTime) {
		
		stateTime += deltaTime;

		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;

		
	}

	public void magnet(Bob bob) {
	
		// Within 5 units vertically it moves toward bob at 8 units a second in x and 11 in y,
		// timed by the frame's delta rather than a passed one.
		if (Math.abs(bob.position.y - position.y) < 5) {
			if (position.x < bob.position.x)
				position.x += Gdx.graphics.getDeltaTime() * 8;
			else
				position.x -= Gdx.graphics.getDeltaTime() * 8;
			if (position.y < bob.position.y)
				position.y += Gdx.graphics.getDeltaTime() * 11;
			else
				position.y -= Gdx.graphics.getDeltaTime() * 11;
		}

	}

}
