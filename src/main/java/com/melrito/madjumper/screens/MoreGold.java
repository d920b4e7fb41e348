/*
 * Shows a prompt for more gold with two hit areas: the lower-left arrow builds a new Shop, and the
 * free-gold image calls game.showFreeGold. Touches are polled in update and unprojected into the
 * 480 by 800 camera. Keys arrive as events because the constructor makes this screen the input
 * processor, which is how BACK reaches keyDown. present draws the images at the same rectangles
 * that update tests.
 */
package com.melrito.madjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.melrito.madjumper.Assets;
import com.melrito.madjumper.Game;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.Shop;
import com.melrito.madjumper.other.OverlapTester;

/**
 * Opened by the Shop when the gold is short: asks the player to get more gold. buy offers free
 * gold; exit and BACK return to the Shop.
 */
public class MoreGold extends Screen implements InputProcessor {

	OrthographicCamera guiCam = new OrthographicCamera(480, 800);
	SpriteBatch batcher;
	Rectangle buy;
	Rectangle exit;
	Vector3 touchPoint;
	int cost;

	public MoreGold(Game game) {
		super(game);
		// Replaces the previous input processor as soon as the screen is built, so keyDown below
		// gets BACK from then on.
		Gdx.input.setInputProcessor(this);

		// Centring at 240,400 puts the view origin at the bottom-left corner.
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		exit = new Rectangle(0, 0, 96, 96);
		// Same rectangle as the free gold image drawn in present().
		buy = new Rectangle(112, 120, 256, 96);
		touchPoint = new Vector3();
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// exit is tested before buy, but the two rectangles do not overlap, so at most one of
			// them matches a touch.
			if (OverlapTester.pointInRectangle(exit, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new Shop(game));
			} else if (OverlapTester.pointInRectangle(buy, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.showFreeGold();
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.background, 0, 0, 480, 800, 0, 0, 320, 480, false, false);

		batcher.enableBlending();
		batcher.draw(Assets.arrow, 0, 0, 96, 96);
		batcher.draw(Assets.freegold, 112, 120, 256, 96);
		// The scale of berlinBlack is not set here, so the text draws at whatever scale that font
		// already holds.
		Assets.berlinBlack.draw(batcher, "Get more Gold\n" + "and come again!", 0, 450, 480, Align.center, true);
		batcher.end();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	/**
	 * Returning true marks BACK as handled; any other key returns false and is left for other
	 * handlers.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// BACK does the same as the exit arrow but plays no click.
			game.setScreen(new Shop(game));
			return true;
		}
		return false;
	}

	/**
	 * Touches are read by polling in update, so this and each event callback below returns false
	 * and consumes nothing.
	 */
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

}
