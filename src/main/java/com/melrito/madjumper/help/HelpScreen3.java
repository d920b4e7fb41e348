/*
 * Shows the last help page, four obstacle entries, with a back arrow to HelpScreen2Five and a next
 * arrow that leaves help for MainMenuScreen. It shares HelpScreen2Five's layout: a 320 by 480
 * camera with y up, 64-unit arrow squares in the bottom corners, and entries drawn in list order
 * through one SpriteBatch.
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
import com.melrito.madjumper.MainMenuScreen;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.objects.Checkbox;
import com.melrito.madjumper.other.OverlapTester;

import java.util.ArrayList;
import java.util.List;

public class HelpScreen3 extends Screen {
	public final List<Checkbox> checkbox = new ArrayList<Checkbox>();
	OrthographicCamera guiCam;
	Rectangle nextBounds, backBounds;
	Vector3 touchPoint;
	SpriteBatch batcher;

	public HelpScreen3(Game game) {
		super(game);
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(320 / 2, 480 / 2, 0);
		nextBounds = new Rectangle(256, 0, 64, 64);
		backBounds = new Rectangle(0, 0, 64, 64);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();

		Checkbox check = new Checkbox(50, 440, "Spike", "Annoying Obstacle", Assets.spike);
		checkbox.add(check);

		Checkbox check1 = new Checkbox(50, 370, "Weight", "Slows you down", Assets.weight);
		checkbox.add(check1);

		Checkbox check2 = new Checkbox(50, 300, "Lightning", "Remove all active powers", Assets.light);
		checkbox.add(check2);

		// Four rows at y 440, 370, 300 and 230 sit 70 units apart, so the last border's bottom is
		// at 198, clear of the arrows, which end at 64.
		Checkbox check3 = new Checkbox(50, 230, "Wall", "You can't cross the borders", Assets.wall);
		checkbox.add(check3);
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
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Only the first frame of a tap counts, since justTouched is true just then; a hit on
			// next leaves help for the main menu and returns so nothing more runs on this screen.
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));
				return;
			}
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen2Five(game));
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);

		// Blending is off while the background fills the screen and on again for the arrows and
		// entries drawn over it.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.background, 0, 0, 320, 480, 0, 0, 320, 480, false, false);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.arrow, 0, 0, 64, 64);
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
