/*
 * Shows the second help page, a full-screen picture loaded from a file, with back and forward
 * arrows in the bottom corners. update tests each new touch against the two 64 by 64 corner boxes.
 * The left box returns to HelpScreen and the right one goes on to HelpScreen2, each with a click
 * sound. The back box is tested first, and returning after a switch means one touch changes the
 * screen at most once.
 */
package com.melrito.madjumper.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.melrito.madjumper.Assets;
import com.melrito.madjumper.Game;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.other.OverlapTester;

public class HelpScreen1 extends Screen
{
	OrthographicCamera guiCam;
	Rectangle backBounds;
	Rectangle nextBounds;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Texture helpImage;

	public HelpScreen1(Game game)
	{
		super(game);
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(160, 240, 0);
		backBounds = new Rectangle(0, 0, 64, 64);
		nextBounds = new Rectangle(256, 0, 64, 64);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		// This screen owns the texture it loads here and frees it in dispose.
		helpImage = new Texture("data/help/help01.png");
		// Linear filtering smooths the picture when it is scaled to the window.
		helpImage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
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

			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen(game));
				return;
			}

			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen2(game));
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
		// The 320 by 480 source region is drawn over the whole view at one unit per pixel.
		batcher.draw(helpImage, 0, 0, 320, 480, 0, 0, 320, 480, false, false);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		// The left arrow is drawn as it is over backBounds; the right one is mirrored by its
		// negative width over nextBounds.
		batcher.draw(Assets.arrow, 0, 0, 64, 64);
		batcher.draw(Assets.arrow, 320, 0, -64, 64);
		batcher.end();

	}

	@Override
	public void dispose()
	{
		// Frees the help image and the sprite batch made in the constructor.
		helpImage.dispose();
		batcher.dispose();
	}

}
