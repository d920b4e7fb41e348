/*
 * Shows the options menu: three checkboxes backed by stored preferences, a Statistics button and a
 * back arrow. The constructor seeds each checkbox from its preference key. update polls for a tap
 * each frame and either leaves for another screen or toggles one checkbox and writes all three
 * states back through apply. present draws the current state. A checkbox's meaning depends only on
 * its list position (0 sound, 1 tilt, 2 aspect ratio), so apply and the index test in update rely
 * on the order in which the constructor adds them.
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
import com.melrito.madjumper.MainMenuScreen;
import com.melrito.madjumper.Preferences;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.objects.Checkbox;
import com.melrito.madjumper.other.OverlapTester;

import java.util.ArrayList;
import java.util.List;

public class OptionScreen extends Screen implements InputProcessor {
    public final List<Checkbox> checkbox;
    SpriteBatch batcher;
    Rectangle stats;
    Rectangle backBounds;
    Vector3 touchPoint;
    OrthographicCamera guiCam;

    public OptionScreen(Game game) {
        super(game);
        // Routes key events to keyDown here; taps are read by polling in update, not through the
        // touch callbacks, which all return false.
        Gdx.input.setInputProcessor(this);
        checkbox = new ArrayList<Checkbox>();
        // A 480 by 800 virtual screen centered at (240, 400), so world coordinates run from 0 to
        // 480 and 0 to 800 whatever the real display size.
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(240, 400, 0);
        // Matches the wide border drawn in present at (112, 147 - 50) = (112, 97), size 256 by 96.
        stats = new Rectangle(112, 97, 256, 96);
        backBounds = new Rectangle(0, 0, 96, 96);
        touchPoint = new Vector3();
        batcher = new SpriteBatch();

        Checkbox music = new Checkbox(60, 600, "Music", "", Assets.checked);
        checkbox.add(music);

        // The label starts empty; update sets it to Tilt or Touch each frame from the stored tilt
        // value.
        Checkbox tilt = new Checkbox(60, 472, "", "", Assets.checked);
        checkbox.add(tilt);

        Checkbox aspectRatio = new Checkbox(60, 344, "Aspect ratio", "", Assets.checked);
        checkbox.add(aspectRatio);
        // Missing keys fall back to these defaults: sound and aspect ratio start unchecked, tilt
        // starts checked.
        if (getBoolean("sound", false)) {
            checkbox.get(0).setChecked(true);
        }

        if (getBoolean("tilt", true)) {
            checkbox.get(1).setChecked(true);
        }

        if (getBoolean("AspectRatio", false)) {
            checkbox.get(2).setChecked(true);
        }

    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return Preferences.get.getBoolean(key, defaultValue);
    }

    public void set(String key, int value) {
        Preferences.get.putInteger(key, value);
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // Converts the tap from screen pixels, with y pointing down, to the 480 by 800 camera
            // space used by the hit rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // Saves the checkbox states before switching to the main menu.
                apply();
                game.setScreen(new MainMenuScreen(game));
                return;

            }

            else if (stats.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // Leaves without calling apply; each toggle was already saved when it was tapped.
                game.setScreen(new StatsScreen(game));
                return;

            }

            else {
                int len = checkbox.size();

                for (int i = 0; i < len; i++) {
                    Checkbox check = checkbox.get(i);
                    if (OverlapTester.pointInRectangle(check.bounds, touchPoint.x, touchPoint.y)) {

                        if (check.getChecked()) {
                            check.setChecked(false);
                        }

                        else {
                            check.setChecked(true);
                        }

                        // Writes every checkbox to preferences right after the toggle, so the
                        // stored values match the display after each tap.
                        apply();
                        // Index 2 is aspect ratio; changing it triggers game.restart, which runs
                        // after apply has flushed the new value.
                        if (i == 2) {
                            game.restart();
                        }

                        return;

                    }
                }
            }

        }

        // Reads the stored value rather than the checkbox, so the label changes only after apply
        // has saved a toggle.
        if (getBoolean("tilt", true)) {
            checkbox.get(1).setText("Tilt");
        }

        else {
            checkbox.get(1).setText("Touch");
        }

    }

    @Override
    public void present(float deltaTime) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();

        // draw background
        batcher.draw(Assets.background, 0, 0, 480, 800, 0, 0, 320, 480, false, false);
        batcher.end();

        // draw GUI
        batcher.enableBlending();
        batcher.begin();

        batcher.draw(Assets.arrow, 0, 0, 96, 96);

        int len = checkbox.size();
        for (int i = 0; i < len; i++) {
            Checkbox check = checkbox.get(i);
            // The 96 by 96 border and the 64 by 64 tick are both centered on the checkbox
            // position, offset by half their size (48 and 32).
            batcher.draw(Assets.border, check.position.x - 48, check.position.y - 48, 96, 96);
            Assets.fontBerlin.getData().setScale(.55f);
            Assets.fontBerlin.draw(batcher, check.getText(), check.position.x + 64, check.position.y + 16);
            Assets.fontBerlin.getData().setScale(1f);

            if (check.getChecked()) {
                batcher.draw(Assets.checked, check.position.x - 32, check.position.y - 32, 64, 64);
            }
        }

        // Shifts the statistics button down by 50: the border lands at y 97 and the label at 160,
        // inside the stats hit rectangle.
        float y = -50;
        batcher.draw(Assets.borderWide, 112, 147 + y, 256, 96);
        Assets.berlinBlack.getData().setScale(.85f);
        Assets.fontBerlin.getData().setScale(1.05f);
        Assets.berlinBlack.draw(batcher, "Statistics", 0, 210 + y, 480, Align.center, true);
        Assets.fontBerlin.draw(batcher, "Options", 0, 750, 480, Align.center, true);
        Assets.berlinBlack.getData().setScale(1f);
        Assets.fontBerlin.getData().setScale(1f);
        batcher.end();
    }

    /**
     * Saves each checkbox under its key by list position, then flushes; the AspectRatio case also
     * flushes on its own.
     */
    public void apply() {

        int len = checkbox.size();
        for (int i = 0; i < len; i++) {
            Checkbox check = checkbox.get(i);
            switch (i) {
                case 0:
                    if (check.getChecked()) {
                        Preferences.get.putBoolean("sound", true);
                    } else {
                        Preferences.get.putBoolean("sound", false);
                    }
                    break;

                case 1:
                    if (check.getChecked()) {
                        Preferences.get.putBoolean("tilt", true);
                    } else {
                        Preferences.get.putBoolean("tilt", false);
                    }

                    break;

                case 2:
                    if (check.getChecked()) {
                        Preferences.get.putBoolean("AspectRatio", true);
                    } else {
                        Preferences.get.putBoolean("AspectRatio", false);
                    }

                    Preferences.flush();
                    break;

            }
        }

        Preferences.flush();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // Saves and flushes the checkbox states whenever the screen is paused.
        apply();
        Preferences.flush();
    }

    @Override
    public void dispose() {
        batcher.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key goes to the main menu without calling apply, since taps have already saved;
        // returning false leaves the key unmarked as handled.
        if (keycode == Keys.BACK) {
            game.setScreen(new MainMenuScreen(game));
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
