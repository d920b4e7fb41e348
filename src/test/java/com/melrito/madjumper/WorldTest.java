/*
 * Builds a World with a mocked listener before each test, puts Bob at rest at (5, 5) with the
 * countdown over and no coins, then runs one or a few 1/60 s updates. Each test checks the score,
 * the state, the generated layout, the power state or the listener calls that follow. Assets are
 * loaded once for the class, before any World is made.
 */
package com.melrito.madjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.melrito.madjumper.objects.Coin;
import com.melrito.madjumper.objects.PowerUp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldTest {
	static final float FRAME = 1 / 60f;
	World.WorldListener listener;
	World world;
	Bob bob;

	@BeforeClass
	public static void loadAssets() {
		GameHarness.reset();
		Assets.load();
	}

	@Before
	public void startRunning() {
		listener = mock(World.WorldListener.class);
		world = new World(listener, 0);
		bob = world.bob;
		// As GameScreen does after the countdown.
		world.starting = false;
		bob.position.set(5, 5);
		bob.velocity.set(0, 0);
		// Only coins a test adds itself can then be collected at (5, 5).
		world.coins.clear();
	}

	@Test
	public void aCoinScoresAndLiftsBob() {
		world.coins.add(new Coin(5, 5));
		world.update(FRAME, 0);
		// One coin gives 10 points, counts 1 and sets Bob's upward speed to a full jump.
		assertEquals(10, world.score);
		assertEquals(1, world.coin);
		assertEquals(Bob.BOB_JUMP_VELOCITY, bob.velocity.y, 0.001f);
		assertTrue(world.coins.isEmpty());
		verify(listener).coin();
	}

	@Test
	public void aFallEndsTheRunUnlessAnExtraLifeSavesIt() {
		// 18 below zero with no height gained ends the run.
		bob.position.y = -18;
		world.update(FRAME, 0);
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

		startRunning();
		// 20 below the highest point of 40 also ends the run.
		world.heightSoFar = 40;
		bob.position.y = 20;
		world.update(FRAME, 0);
		assertEquals("more than a screen below the highest point", World.WORLD_STATE_GAME_OVER, world.state);

		startRunning();
		// A shield of 1 takes the same fall: it is used up and Bob is thrown up faster than 20.
		bob.shield = 1;
		bob.position.y = -18;
		world.update(FRAME, 0);
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
		assertEquals(0, bob.shield);
		assertTrue(bob.velocity.y > 20);
		assertEquals("Saved!", world.gameText);
	}

	@Test
	public void theNextLayoutIsGeneratedAsBobClimbs() {
		world.update(FRAME, 0);
		assertEquals(1, world.lvl);
		// Climbing from 5 to 8 generates layout 2, whose coins must stand between 15 and 30.
		bob.position.y = 8;
		world.update(FRAME, 0);
		assertEquals(2, world.lvl);
		boolean above = false;
		for (Coin coin : world.coins)
			above |= coin.position.y > 15 && coin.position.y <= 30;
		assertTrue("coins of the new layout stand between 15 and 30", above);
	}

	@Test
	public void lightningClearsTheActivePower() {
		// A magnet with its timer running; a lightning hit must clear it, stop that timer and
		// start the down timer.
		bob.powerState = Bob.POWER_MAGNET;
		world.powerUpTimer.start();
		world.lightning.add(new PowerUp(5, 5));
		world.update(FRAME, 0);
		assertEquals(Bob.POWER_NONE, bob.powerState);
		assertEquals(Bob.DOWN_LIGHT, bob.downState);
		assertFalse(world.powerUpTimer.isRunning());
		assertTrue(world.downTimer.isRunning());
	}

	@Test
	public void wrappingFiveTimesTheSameWayBringsTheCheatSpikes() {
		// -0.5 and 10.5 are just past the left and right edges; four left and one right reset the
		// count, four more left add nothing, and the fifth left in a row adds 30 spikes and
		// unlocks achievement 966.
		int spikes = world.spikes.size();
		wrap(-0.5f, 4);
		wrap(10.5f, 1);
		assertEquals("a wrap the other way starts the count again", spikes, world.spikes.size());
		wrap(-0.5f, 4);
		assertEquals(spikes, world.spikes.size());
		wrap(-0.5f, 1);
		assertEquals(spikes + 30, world.spikes.size());
		assertEquals("Don't CHEAT!", world.gameText);
		verify(listener).unlockAchievement(966);
	}

	private void wrap(float x, int times) {
		for (int i = 0; i < times; i++) {
			// Vertical speed is zeroed before each update, so every pass is a single crossing at y
			// 5.
			bob.position.set(x, 5);
			bob.velocity.y = 0;
			world.update(FRAME, 0);
		}
	}
}
