package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Screen with only a 480x800 camera. Nothing is drawn beyond clearing the screen.
 */
public class Mad extends Screen {

	OrthographicCamera guiCam = new OrthographicCamera(480, 800);
	SpriteBatch batcher;
	Rectangle buy;
	Rectangle exit;
	Vector3 touchPoint;
	int cost;

	public Mad(Game game) {
		super(game);

		// Centring at 240,400 puts the view origin at the bottom-left corner.
		guiCam.position.set(240, 400, 0);

	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
