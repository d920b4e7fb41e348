/*
 * Shows a help page of three power-up entries between two arrows that step back or forward through
 * the help pages. The constructor builds a 320 by 480 camera, the arrow tap areas and the entries.
 * update maps a new tap into camera space and switches screen when it hits an arrow. present
 * redraws the background, both arrows and every entry.
 */
package com.melrito.madjumper.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.melrito.madjumper.Assets;
import com.melrito.madjumper.Game;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.objects.Checkbox;
import com.melrito.madjumper.other.OverlapTester;

import java.util.ArrayList;
import java.util.List;

public class HelpScreen2Five extends Screen {
	public final List<Checkbox> checkbox = new ArrayList<Checkbox>();
	OrthographicCamera guiCam;
	Rectangle backBounds, nextBounds;
	Vector3 touchPoint;
	SpriteBatch batcher;

	public HelpScreen2Five(Game game) {
		super(game);
		guiCam = new OrthographicCamera(320, 480);
		// Centering at (160, 240) puts world (0, 0) at the bottom-left, so all bounds and draws
		// use a 320 by 480 space with y up.
		guiCam.position.set(320 / 2, 480 / 2, 0);
		// backBounds is the bottom-left arrow and goes back to HelpScreen2. nextBounds is the
		// bottom-right arrow and goes on to HelpScreen3.
		backBounds = new Rectangle(0, 0, 64, 64);
		nextBounds = new Rectangle(256, 0, 64, 64);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();

		// Rows sit at x 50 and step down 70 units, at y 440, 370 and 300; each y is the center of
		// that entry's 64-unit border.
		Checkbox check = new Checkbox(50, 440, "Peace heart", "Gives you an extra Life", Assets.shield);
		checkbox.add(check);

		Checkbox check1 = new Checkbox(50, 370, "Feather Wings", "You fall safe and sound", Assets.umbrella);
		checkbox.add(check1);

		Checkbox check2 = new Checkbox(50, 300, "Power Star", "You touch the stars!", Assets.star);
		checkbox.add(check2);

	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// unproject maps the pixel position, whose y grows downward, into camera units with y
			// up, so a tap on the bottom-left arrow tests true against backBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen2(game));
				return;
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen3(game));
				return;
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
		batcher.draw(Assets.background, 0, 0, 320, 480, 0, 0, 320, 480, false, false);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.arrow, 0, 0, 64, 64);
		// A negative width mirrors the arrow, so it covers x 256..320, the same area as nextBounds.
		batcher.draw(Assets.arrow, 320, 0, -64, 64);

		int len = checkbox.size();
		for (int i = 0; i < len; i++) {
			Checkbox check = checkbox.get(i);
			check.render(batcher);
		}

		batcher.end();
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}
}
