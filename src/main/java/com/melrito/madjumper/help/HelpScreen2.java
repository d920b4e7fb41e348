/*
 * Shows the third help page, which lists five pickups as Checkbox entries, each with a title, a
 * description and a picture from the shared assets. The list is built once in the constructor and
 * drawn in order every frame inside the blended pass, after the background and the two arrows. A
 * touch in the bottom-left box goes back to HelpScreen1 and one in the bottom-right box goes on to
 * HelpScreen2Five, each with a click sound.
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

public class HelpScreen2 extends Screen
{
	OrthographicCamera guiCam;
	Rectangle backBounds;
	Rectangle nextBounds;
	Vector3 touchPoint;
	SpriteBatch batcher;
	/**
	 * Filled in the constructor and afterwards only read by present, which draws the entries in
	 * the order they were added.
	 */
	public final List<Checkbox> checkbox = new ArrayList<>();

	public HelpScreen2(Game game)
	{
		super(game);
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(160, 240, 0);
		backBounds = new Rectangle(0, 0, 64, 64);
		nextBounds = new Rectangle(256, 0, 64, 64);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();

		Checkbox check;
		// All rows sit at x 50, spaced 70 units apart from y 440 down to 160; the animated coins
		// show their first frame.
		check = new Checkbox(50, 440, "Coin", "Gold Coin", Assets.coinAnim.getKeyFrame(0, true));
		checkbox.add(check);
		check = new Checkbox(50, 370, "Super Coin", "Improved Coin", Assets.coinSuper.getKeyFrame(0, true));
		checkbox.add(check);
		check = new Checkbox(50, 300, "Rainbow Boost", "Epic Boost powered by\nDouble Rainbow", Assets.rainbowTrail);
		checkbox.add(check);
		check = new Checkbox(50, 230, "Magnet", "Attracts Gold", Assets.magnet);
		checkbox.add(check);
		check = new Checkbox(50, 160, "Balloon", "You become a livin' balloon", Assets.fat);
		checkbox.add(check);
	}

	@Override
	public void resume()
	{

	}

	@Override
	public void pause()
	{

	}

	@Override
	public void update(float deltaTime)
	{
		if (Gdx.input.justTouched())
		{
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// The back box is tested first, and the return means a single touch changes the screen
			// only once.
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen1(game));
				return;
			}

			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen2Five(game));
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime)
	{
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
		batcher.draw(Assets.arrow, 320, 0, -64, 64);

		int len = checkbox.size();
		for (int i = 0; i < len; i++)
		{
			Checkbox check = checkbox.get(i);
			// Each entry draws itself with this batch, which is already begun and ends after the
			// loop.
			check.render(batcher);
		}

		batcher.end();
	}

	@Override
	public void dispose()
	{
		batcher.dispose();
	}

}
