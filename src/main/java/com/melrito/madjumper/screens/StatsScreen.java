/*
 * Shows a read-only statistics page: meters jumped, gold, games played and the stored highscore.
 * Each value is read from preferences every time present runs, so the page reflects the current
 * stored numbers. The only ways out are the back arrow, polled in update, and the back key, and
 * both return to OptionScreen.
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
import com.melrito.madjumper.Preferences;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.other.OverlapTester;

public class StatsScreen extends Screen implements InputProcessor {
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    Rectangle exit;
    Vector3 touchPoint;
    int money;
    int games;
    int height;
    int highestScore;

    public StatsScreen(Game game) {
        super(game);
        // Sends key events to keyDown; taps are polled in update, so the touch callbacks just
        // return false.
        Gdx.input.setInputProcessor(this);
        // Uses the same 480 by 800 virtual layout as the other screens, centered at (240, 400).
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(240, 400, 0);
        batcher = new SpriteBatch();
        exit = new Rectangle(0, 0, 96, 96);
        touchPoint = new Vector3();
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // Converts screen pixels to camera space before testing the 96 by 96 arrow in the
            // bottom-left corner.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(exit, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new OptionScreen(game));
            }

        }
    }

    @Override
    public void present(float deltaTime) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        // The background is drawn opaque first, then blending is turned on for the arrow and text
        // drawn over it.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.background, 0, 0, 480, 800, 0, 0, 320, 480, false, false);

        batcher.enableBlending();
        batcher.draw(Assets.arrow, 0, 0, 96, 96);
        Assets.fontBerlin.getData().setScale(1.05f);
        Assets.fontBerlin.draw(batcher, "Statistics", 0, 750, 480, Align.center, true);
        // Half scale for the four stat lines, each left-aligned at x 30 in a 450-wide box and
        // spaced 100 units apart from y 600 down to 300.
        Assets.fontBerlin.getData().setScale(.5f);
        Assets.fontBerlin.draw(batcher, "Meters Jumped: " + Preferences.get.getInteger("height"), 30, 600, 450,
                Align.left, true);
        Assets.fontBerlin.draw(batcher, "Gold: " + Preferences.get.getInteger("money"), 30, 500, 450,
                Align.left, true);
        Assets.fontBerlin.draw(batcher, "Games Played: " + Preferences.get.getInteger("games"), 30, 400, 450,
                Align.left, true);
        Assets.fontBerlin.draw(batcher, "Highscore: " + Preferences.get.getInteger("high0"), 30, 300, 450,
                Align.left, true);
        // Only berlinBlack is reset here; fontBerlin keeps the 0.5 scale until a later draw sets
        // it again.
        Assets.berlinBlack.getData().setScale(1f);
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

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            game.setScreen(new OptionScreen(game));
            // Returns true to mark the back key as handled.
            return true;
        }
        return false;
    }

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
