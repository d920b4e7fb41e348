/*
 * Shows the first help page: the background, a sample jumping Bob, a few coins, centred
 * instructions and a forward arrow in the bottom-right corner. update tests each new touch against
 * that corner's 64 by 64 box and, on a hit, plays a click and switches to HelpScreen1. present
 * redraws the whole page every frame in two batch passes, the first opaque and the second blended.
 */
package com.melrito.madjumper.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.melrito.madjumper.Assets;
import com.melrito.madjumper.Game;
import com.melrito.madjumper.Screen;
import com.melrito.madjumper.other.OverlapTester;

public class HelpScreen extends Screen
{
	OrthographicCamera guiCam;
	Rectangle backBounds;
	Rectangle nextBounds;
	Vector3 touchPoint;
	SpriteBatch batcher;

	public HelpScreen(Game game)
	{
		super(game);
		// A fixed 320 by 480 camera centred on (160, 240) gives touches and draws one shared
		// coordinate space with the origin at the bottom left, whatever the screen size.
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(160, 240, 0);
		backBounds = new Rectangle(0, 0, 64, 64);
		nextBounds = new Rectangle(256, 0, 64, 64);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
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
			// Unprojecting turns the screen touch, whose y grows downward, into the camera's space
			// so it can be tested against the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen1(game));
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
		// Starting at x 320 with a width of -64 mirrors the arrow into the box from 256 to 320,
		// the same area as nextBounds.
		batcher.draw(Assets.arrow, 320, 0, -64, 64);
		batcher.draw(Assets.bobJump.getKeyFrame(0, true), 115, 300, 46, 46);
		batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 200, 400, 32, 32);
		batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 80, 300, 32, 32);
		batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 20, 220, 32, 32);
		batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 250, 290, 32, 32);
		batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 200, 250, 32, 32);

		// The font is shared through Assets, so the 0.6 scale is set back to 1 after this text to
		// leave other users at normal size.
		Assets.berlinBlack.getData().setScale(0.6f);
		// The text is wrapped to the full 320 width and centred, with y 220 as the top of the
		// block.
		Assets.berlinBlack.draw(batcher, "Collect coins to jump higher\n\nTo unlock new\nPowerups and Jumpers\nplease visit the store", 0, 220, 320, Align.center, true);
		Assets.berlinBlack.getData().setScale(1);

		batcher.end();

	}

	@Override
	public void dispose()
	{
		batcher.dispose();
	}

}
