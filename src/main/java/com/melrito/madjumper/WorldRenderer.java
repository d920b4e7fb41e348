/*
 * Draws one frame of the game world from the shared World state, using a camera measured in world
 * units, 10 wide and 15 tall. While the game runs, render moves the camera to Bob's height. It
 * then makes three batch passes in a fixed order: the scrolling background with blending off, then
 * items, power-ups, particle effects and rainbow trails with blending on, and finally Bob so he
 * lands on top. Each pass opens and closes the batch itself, so the draw helpers and
 * renderRainbowTrails only work inside such a pass. Drawing also calls rotate() on stars and
 * World.sparkle.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melrito.madjumper.objects.Cloud;
import com.melrito.madjumper.objects.Coin;
import com.melrito.madjumper.objects.CoinRainbow;
import com.melrito.madjumper.objects.CoinSuper;
import com.melrito.madjumper.objects.PowerUp;
import com.melrito.madjumper.objects.RainbowTrail;
import com.melrito.madjumper.objects.Shield;

public class WorldRenderer
{
	/**
	 * The background's 320 by 480 pixel region is stretched over this 10 by 15 unit view, so one
	 * world unit covers 32 pixels.
	 */
	static final float FRUSTUM_WIDTH = 10;
	static final float FRUSTUM_HEIGHT = 15;
	World world;
	OrthographicCamera cam;
	OrthographicCamera glGraphics;
	SpriteBatch batcher;

	Sprite bob;
	/**
	 * Background offset in world units, kept near the range 0 to FRUSTUM_HEIGHT by
	 * renderBackground, which grows it with Bob's upward speed and shrinks it when he falls.
	 */
	float scroll = 0;
	int stage;
	int dir = 1;
	/**
	 * Umbrella tilt in degrees, recomputed every frame in renderItems: 0 while falling, 20
	 * otherwise.
	 */
	int wingRotation;

	public WorldRenderer(SpriteBatch batcher, World world, int stage)
	{
		this.world = world;
		this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// Centred at (5, 7.5), the camera first shows x 0 to 10 and y 0 to 15; x never changes
		// afterwards.
		this.cam.position.set(5f, 7.5f, 0);
		this.batcher = batcher;
		this.stage = stage;
		bob = new Sprite();
		bob.setOrigin(0.5f, 0.5f);
		// Nearest filtering keeps the stretched background's pixels sharp instead of blurred.
		world.level.getBg().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
	}

	public void render()
	{
		// While paused the camera stays where it was.
		if (!world.pause)
		{
			if (world.starting)
			{
				cam.position.y = -9f;
			}

			// This check runs after the start check, so it wins whenever Bob is above -9: with Bob
			// at y 3 the camera centres on 3, and with Bob at -12 during the start it stays at -9.
			if (world.bob.position.y > -9)
			{
				cam.position.y = world.bob.position.y;
			}
		}

		// The matrix is updated and handed to the batch before any pass draws, so all three passes
		// use this frame's view.
		cam.update();
		batcher.setProjectionMatrix(cam.combined);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Later passes cover earlier ones, so the background goes first and Bob last.
		renderBackground();
		renderObjects();
		renderCharacter();
	}

	public void renderCharacter()
	{
		batcher.enableBlending();
		batcher.begin();
		renderBob();
		batcher.end();
	}

	public void renderBackground()
	{
		// The two background tiles cover the whole view, so blending is switched off for them.
		batcher.disableBlending();
		batcher.begin();
		// Two tiles are stacked 15 units apart, both shifted down by scroll. With scroll 0 the
		// first fills the view and the second sits just above it; as scroll grows, the pair slides
		// down until the upper tile fills the view.
		batcher.draw(world.level.getBg(), cam.position.x - FRUSTUM_WIDTH / 2, cam.position.y - scroll - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT, 0, 0, 320, 480, false, false);
		batcher.draw(world.level.getBg(), cam.position.x - FRUSTUM_WIDTH / 2, cam.position.y - scroll + FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT, 0, 0, 320, 480, false, false);

		// Wrapping scroll keeps the two tiles over the view; a negative scroll from falling jumps
		// to 15.
		if (scroll > FRUSTUM_HEIGHT) scroll = 0;
		if (scroll < 0) scroll = FRUSTUM_HEIGHT;

		// Scroll grows by one hundredth of Bob's vertical speed per second: at velocity.y 20 and
		// 1/60 s per frame it gains about 0.0033 units.
		if (!world.starting && !world.pause) scroll += Gdx.graphics.getDeltaTime() * world.bob.velocity.y * 0.01f;
		batcher.end();
	}

	public void renderObjects()
	{
		batcher.enableBlending();
		batcher.begin();
		renderItems();
		renderRainbowTrails();
		batcher.end();
	}

	/**
	 * Picks Bob's animation frame from his state, then draws it mirrored and tilted according to
	 * his horizontal motion; it runs only inside renderCharacter's batch pass.
	 */
	private void renderBob()
	{
		TextureRegion keyFrame;
		// JUMP uses the jump loop and FALL the fall loop. Every other state draws the bobHit frame.
		switch (world.bob.state)
		{
			case Bob.BOB_STATE_JUMP:
				// Looping frames are chosen by Bob's time spent in his current state.
				keyFrame = Assets.bobJump.getKeyFrame(world.bob.stateTime, true);
				break;
			case Bob.BOB_STATE_FALL:
				keyFrame = Assets.bobFall.getKeyFrame(world.bob.stateTime, true);
				break;
			case Bob.BOB_STATE_HIT:
				Assets.bobJump.getKeyFrame(world.bob.stateTime, true);
			default:
				keyFrame = Assets.bobHit;
				break;
		}

		// flip sprite if velocity is negative after
		bob.setRegion(keyFrame);

		// side is -1 for leftward motion and 1 otherwise. It becomes 2, the plain unturned pose,
		// when horizontal speed is under 2 or Bob is slowed.
		int side = world.bob.velocity.x < 0 ? -1 : 1;
		// center sprite if no movement x
		if (Math.abs(world.bob.velocity.x) < 2 || world.bob.slow) side = 2; 
		switch (side)
		{
			case -1:
				// The negative width mirrors the frame, and starting at x + W/2 keeps the mirrored
				// image in the same box. It is rotated +10 degrees about its centre.
				batcher.draw(keyFrame, world.bob.position.x + Bob.BOB_WIDTH / 2, world.bob.position.y - Bob.BOB_HEIGHT / 2, Bob.BOB_WIDTH / 2, Bob.BOB_HEIGHT / 2, Bob.BOB_WIDTH * side, Bob.BOB_HEIGHT, 1, 1, 10);
				break;
			case 1:
				// Facing right, the frame tilts -10 degrees, opposite to the left-facing case.
				batcher.draw(keyFrame, world.bob.position.x - Bob.BOB_WIDTH / 2, world.bob.position.y - Bob.BOB_HEIGHT / 2, Bob.BOB_WIDTH / 2, Bob.BOB_HEIGHT / 2, Bob.BOB_WIDTH * side, Bob.BOB_HEIGHT, 1, 1, 10 * (-1) * side);
				break;
			case 2:
				batcher.draw(keyFrame, world.bob.position.x - Bob.BOB_WIDTH / 2, world.bob.position.y - Bob.BOB_HEIGHT / 2, Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
				break;
		}

	}

	private void renderItems()
	{
		// The starting cloud sits at a fixed place below the origin and is skipped once Bob
		// reaches y 20.
		if (world.bob.position.y < 20)
			batcher.draw(world.level.getCloud(), 1f, -19, 8f, 4f);

		int len = world.clouds.size();
		for (int i = 0; i < len; i++)
		{
			Cloud cloud = world.clouds.get(i);
			// Multiplying the width by cloud.side lets a negative side draw the cloud mirrored.
			batcher.draw(world.level.getCloud(), cloud.position.x - 0.5f, cloud.position.y - 0.5f, cloud.side * Cloud.WIDTH, Cloud.HEIGHT);
		}

		// weight carried under bob
		if (world.bob.downState == Bob.DOWN_WEIGHT)
		{
			batcher.draw(Assets.weight, world.bob.position.x - 0.5f, world.bob.position.y - 0.98f, 1f, 1f);
		}
		// umbrella wings, held still while falling
		if (world.bob.powerState == Bob.POWER_UMBRELLA)
		{
			if (world.bob.state == Bob.BOB_STATE_FALL)
			{
				wingRotation = 0;
			}
			else
				wingRotation = 20;
			// The top wing tilts by wingRotation. The mirrored lower wing tilts half as far the
			// other way.
			batcher.draw(Assets.umbrella, world.bob.position.x - 0.8f, world.bob.position.y + 0.2f, 0.5f, 0, 1, 1, 1, 1, 90 + wingRotation);
			batcher.draw(Assets.umbrella, world.bob.position.x - 0.65f, world.bob.position.y - 1.1f, 0.5f, 0.3f, -1, -1, -1, 1, 90 - wingRotation / 2);

		}
		// Each pickup list below is drawn in turn and centred on its position by subtracting about
		// half its drawn size; later lists draw over earlier ones where they overlap.
		len = world.coins.size();
		for (int i = 0; i < len; i++)
		{
			Coin drop = world.coins.get(i);
			TextureRegion keyFrame = Assets.coinAnim.getKeyFrame(drop.stateTime, true);

			batcher.draw(keyFrame, drop.position.x - 0.4f, drop.position.y - 0.4f, 0.8f, 0.8f);
		}

		len = world.coinsSuper.size();
		for (int i = 0; i < len; i++)
		{
			CoinSuper drop = world.coinsSuper.get(i);
			TextureRegion keyFrame = Assets.coinSuper.getKeyFrame(drop.stateTime, true);

			batcher.draw(keyFrame, drop.position.x - 0.45f, drop.position.y - 0.45f, 0.9f, 0.9f);
		}

		len = world.shields.size();
		for (int i = 0; i < len; i++)
		{
			Shield drop = world.shields.get(i);
			batcher.draw(Assets.shield, drop.position.x - 0.5f, drop.position.y - 0.5f, 1f, 1f);
		}

		len = world.rainbows.size();
		for (int i = 0; i < len; i++)
		{
			CoinRainbow drop = world.rainbows.get(i);
			TextureRegion keyFrame = Assets.rainbow.getKeyFrame(drop.stateTime, true);
			batcher.draw(keyFrame, drop.position.x - 0.65f, drop.position.y - 0.6f, 1.2f, 1.2f);
		}

		len = world.weight.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp weight = world.weight.get(i);
			batcher.draw(Assets.weight, weight.position.x - 0.5f, weight.position.y - 0.5f, 1, 1);
		}

		len = world.magnets.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp magnet = world.magnets.get(i);
			batcher.draw(Assets.magnet, magnet.position.x - 0.5f, magnet.position.y - 0.5f, 1, 1);
		}

		len = world.fats.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp fat = world.fats.get(i);
			batcher.draw(Assets.fat, fat.position.x - 0.6f, fat.position.y - 0.48f, 1, 1);
		}

		len = world.walls.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp wall = world.walls.get(i);
			batcher.draw(Assets.wall, wall.position.x - 0.5f, wall.position.y - 0.5f, 1, 1);
		}

		len = world.lightning.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp light = world.lightning.get(i);
			batcher.draw(Assets.light, light.position.x - 0.5f, light.position.y - 0.5f, 1, 1);
		}

		len = world.stars.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp s = world.stars.get(i);
			// While paused the stored angle is reused; otherwise rotate() is called once per drawn
			// frame and its result used as the angle.
			batcher.draw(Assets.star, s.position.x - 0.52f, s.position.y - 0.42f, .45f, .45f, 1, 1, .8f, .8f, (world.pause) ? s.angle : s.rotate());
		}

		len = world.umbrella.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp um = world.umbrella.get(i);
			batcher.draw(Assets.umbrella, um.position.x - 0.5f, um.position.y - 0.5f, 1, 1);
		}

		len = world.spikes.size();
		for (int i = 0; i < len; i++)
		{
			PowerUp spike = world.spikes.get(i);
			batcher.draw(Assets.spike, spike.position.x - 0.5f, spike.position.y - 0.5f, 1, 1);
		}

		// The shared particle effect is advanced by the frame time and drawn here, inside the open
		// batch.
		Assets.particle.draw(batcher, Gdx.graphics.getDeltaTime());
		// After the start phase and before any score, the rainbow effect is restarted, placed on
		// Bob and drawn every frame, with a sparkle 2 units under him.
		if (world.score == 0 && !world.starting)
		{
			world.sparkle(world.bob.position.x, world.bob.position.y - 2);
			world.rainbowFx.particle.start();
			world.rainbowFx.setPosition(world.bob.position);
			world.rainbowFx.particle.draw(batcher, Gdx.graphics.getDeltaTime());
		}

		// The batch keeps this colour for the draws after it, so the yellow tint also reaches the
		// rainbow trails and Bob in renderCharacter.
		if (world.bob.downState == Bob.DOWN_LIGHT && !world.pause)
		{
			// stateTime is counted in hundredths of a second. Every fifth count stays white and
			// the rest are yellow, so at 0.23 (23) Bob is tinted yellow and at 0.25 (25) he is
			// not.
			int frameNumber = (int) (world.bob.stateTime / 0.01f);
			if (frameNumber % 5 != 0)
				batcher.setColor(1, 1, 0, 1);
		}
		else
		{
			// Resets the tint to white whenever downState is not DOWN_LIGHT.
			batcher.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * This method is public but never opens the batch, so it must run between begin and end, as
	 * renderObjects arranges.
	 */
	public void renderRainbowTrails()
	{
		// only render while rainbow boosting upwards
		if (world.bob.powerState != Bob.POWER_RAINBOW || world.bob.velocity.y <= 0) return;

		int len = world.rainbowTrails.size();
		for (int i = 0; i < len; i++)
		{
			RainbowTrail trail = world.rainbowTrails.get(i);
			batcher.draw(Assets.rainbowTrail, trail.position.x - 0.6f, trail.position.y - 0.6f, 1.2f, 1.2f);
		}

		// When paused the trails still draw, but the sparkle and rainbow effect are not advanced.
		if (!world.pause)
		{
			world.sparkle(world.bob.position.x, world.bob.position.y - 2);
			world.rainbowFx.particle.start();
			world.rainbowFx.setPosition(world.bob.position);
			world.rainbowFx.particle.draw(batcher, Gdx.graphics.getDeltaTime());
		}
	}
}
