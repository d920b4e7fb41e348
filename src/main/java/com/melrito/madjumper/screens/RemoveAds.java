/*
 * Shows a purchase screen that trades 10,000 stored gold for turning ads off. update polls for
 * taps on the back arrow, which returns to Shop, and on the buy button, which calls removeAds.
 * removeAds either deducts the gold and sets the ads flag, or raises moreGold and asks the game to
 * show free gold. present draws the price, the current balance and the buy button, or, once
 * moreGold is set, a message telling the player to come back.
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
import com.melrito.madjumper.Shop;
import com.melrito.madjumper.other.OverlapTester;

public class RemoveAds extends Screen implements InputProcessor {
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    Rectangle exit;
    Rectangle buy;
    Vector3 touchPoint;
    /**
     * Once true it stays true for this screen instance and switches present to the come-again
     * message.
     */
    boolean moreGold = false;
    int cost;

    public RemoveAds(Game game) {
        super(game);
        Gdx.input.setInputProcessor(this);
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(240, 400, 0);
        batcher = new SpriteBatch();
        exit = new Rectangle(0, 0, 96, 96);
        buy = new Rectangle(112, 120, 256, 128);

        touchPoint = new Vector3();
        // The price used by removeAds; the text in present states it separately as 10,000.
        cost = 10000;
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // Maps the touch to the 480 by 800 camera space of the two hit rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(exit, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new Shop(game));
            }

            else if (OverlapTester.pointInRectangle(buy, touchPoint.x, touchPoint.y)) {
                // The buy rectangle stays active even after moreGold hides the button image.
                Assets.playSound(Assets.clickSound);
                removeAds();
            }

        }
    }

    private void removeAds() {
        // Buys only if the balance covers the cost: with 12,000 the balance becomes 2,000; with
        // 9,000 the test gives -1,000 and the else branch runs.
        if (Preferences.get.getInteger("money", 0) - cost >= 0) {
            Preferences.get.putInteger("money", Preferences.get.getInteger("money", 0) - cost);
            // This flush comes before the ads flag is put, so it stores the new balance but not
            // the ads flag.
            Preferences.flush();
            Preferences.get.putBoolean("ads", false);
            game.setScreen(new Shop(game));
        }

        else {
            moreGold = true;
            game.showFreeGold();
        }

    }

    @Override
    public void present(float deltaTime) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        // The background is drawn opaque; blending is turned back on for the arrow, text and
        // button drawn after it.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.background, 0, 0, 480, 800, 0, 0, 320, 480, false, false);

        batcher.enableBlending();
        batcher.draw(Assets.arrow, 0, 0, 96, 96);
        Assets.fontBerlin.getData().setScale(.8f);
        Assets.fontBerlin.draw(batcher, "REMOVE ADS!", 0, 700, 480, Align.center, true);
        Assets.fontBerlin.getData().setScale(1f);
        if (!moreGold) {
            Assets.berlinBlack.getData().setScale(1.2f);
            Assets.berlinBlack.draw(batcher, "Cost: 10,000 Gold\n" + "Your gold: "
                    + Preferences.get.getInteger("money", 0), 0, 450, 480, Align.center, true);
            batcher.draw(Assets.buy, 112, 120, 256, 128);
        }

        else {
            Assets.berlinBlack.getData().setScale(1f);
            Assets.berlinBlack.draw(batcher, "Get more Gold\n" + "and come again!\n\n", 0, 450, 480, Align.center, true);
        }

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
            game.setScreen(new Shop(game));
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
