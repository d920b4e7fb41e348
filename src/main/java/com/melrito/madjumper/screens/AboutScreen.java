/*
 * Shows a fixed About page in a 480 by 800 camera. When a touch lands on the lower-left arrow, it
 * switches to a new MainMenuScreen. update polls for a fresh touch each frame, unprojects it into
 * camera units and tests it against exit, which is the same 96-unit square that present draws the
 * arrow in. present clears the screen, draws the background with blending off, then turns blending
 * on for the arrow and text.
 */
package com.melrito.madjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.melrito.madjumper.Assets;
import com.melrito.madjumper.Game;
import com.melrito.madjumper.MainMenuScreen;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.other.OverlapTester;

/**
 * About page, opened from the main menu. The exit arrow returns there; BACK reaches the main
 * menu's own key handler, which stays the input processor, as on the help pages.
 */
public class AboutScreen extends Screen {
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    Rectangle exit;
    Vector3 touchPoint;

    public AboutScreen(Game game) {
        super(game);
        guiCam = new OrthographicCamera(480, 800);
        // Centring the 480x800 camera at 240,400 places world 0,0 at the bottom-left, so the exit
        // square at 0,0 covers the lower-left corner.
        guiCam.position.set(240, 400, 0);
        batcher = new SpriteBatch();
        exit = new Rectangle(0, 0, 96, 96);
        touchPoint = new Vector3();
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // unproject turns the y-down window pixel into the camera's y-up units for any window
            // size, so the 96-unit exit square covers the same share of every display.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(exit, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // Each exit builds a new main menu rather than returning to an earlier one.
                game.setScreen(new MainMenuScreen(game));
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
        // The 320x480 source region is stretched to fill the 480x800 view. Blending stays off for
        // this draw because the background covers everything.
        batcher.draw(Assets.background, 0, 0, 480, 800, 0, 0, 320, 480, false, false);

        batcher.enableBlending();
        batcher.draw(Assets.arrow, 0, 0, 96, 96);
        Assets.fontBerlin.getData().setScale(1.05f);
        Assets.fontBerlin.draw(batcher, "About", 0, 750, 480, Align.center, true);
        Assets.fontBerlin.getData().setScale(.5f);
        Assets.fontBerlin.draw(batcher, "Mad Jumper\n\nJump from coin to coin as high as you can. "
                + "Power-ups help you up, spikes, weights, walls and lightning hold you back.\n\n"
                + "(c)2017 Mad Jumper", 30, 600, 420, Align.center, true);
        // Assets.fontBerlin is shared with other screens, so its scale goes back to 1 before the
        // batch ends; otherwise the next screen would draw at 0.5.
        Assets.fontBerlin.getData().setScale(1f);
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
        // Only the batch belongs to this screen; the textures and fonts in Assets are left alive.
        batcher.dispose();
    }
}
