/*
 * Plays the first stage end to end on GameHarness: pausing and resuming, the sound toggle,
 * quitting, the scores and preferences stored at game over, retrying, and steering by keys or
 * touch. play reaches a GameScreen from the main menu with two taps. countDown waits out the
 * countdown on the real clock, because the countdown ignores the harness's fixed frame delta. The
 * reset before each test clears preferences and input, so the tests do not depend on their order.
 */
package com.melrito.madjumper;

import static com.melrito.madjumper.GameHarness.frames;
import static com.melrito.madjumper.GameHarness.input;
import static com.melrito.madjumper.GameHarness.screen;
import static com.melrito.madjumper.GameHarness.start;
import static com.melrito.madjumper.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;

import org.junit.Before;
import org.junit.Test;

/**
 * A run on the first stage, started from the level select.
 */
public class GameScreenTest {

	@Before
	public void reset() {
		GameHarness.reset();
	}

	/**
	 * The first tap leads on from the main menu and the second picks the first stage; the cast
	 * fails if either tap misses.
	 */
	private static GameScreen play() {
		start();
		tap(240, 420);
		tap(240, 270);
		return (GameScreen) screen();
	}

	/**
	 * The countdown runs on the clock: 3, 2, 1, GO!, then play.
	 */
	private static void countDown(GameScreen game) throws InterruptedException {
		// The six-second limit turns a countdown that never ends into a failed assertion instead
		// of a hang. The sleep lets the wall clock move between frames.
		long end = System.currentTimeMillis() + 6000;
		while (game.state == GameScreen.GAME_READY && System.currentTimeMillis() < end) {
			frames(1);
			Thread.sleep(10);
		}
	}

	@Test
	public void afterTheCountdownThePauseMenuResumesSwitchesSoundAndQuits() throws InterruptedException {
		// Counts the live shader programs before the run, so the final check can show that the
		// screens left behind were disposed.
		int batches = GameHarness.batches;
		GameScreen game = play();
		assertEquals(GameScreen.GAME_READY, game.state);
		assertTrue(game.world.starting);
		countDown(game);
		assertEquals(GameScreen.GAME_RUNNING, game.state);
		assertFalse(game.world.starting);
		assertTrue("Bob jumps from the ground cloud", game.world.bob.velocity.y > 0);

		// A tap near the top-right corner pauses the run; ten frames later Bob's height has not
		// changed.
		tap(448, 768);
		assertEquals(GameScreen.GAME_PAUSED, game.state);
		float y = game.world.bob.position.y;
		frames(10);
		assertEquals(y, game.world.bob.position.y, 0);

		// Music is mocked before the sound tap so the test can verify play(); the same tap stores
		// sound as true.
		Assets.music = mock(Music.class);
		tap(48, 48);
		assertTrue(Preferences.get.getBoolean("sound", false));
		verify(Assets.music).play();

		tap(240, 432);
		assertEquals(GameScreen.GAME_RUNNING, game.state);
		frames(1);
		assertTrue(game.world.bob.position.y != y);

		// The app pausing pauses the game as well; resuming keeps the one sparkle emitter.
		game.pause();
		assertEquals(GameScreen.GAME_PAUSED, game.state);
		tap(240, 432);
		assertEquals(1, Assets.particle.getEmitters().size);

		tap(448, 768);
		tap(240, 368);
		assertTrue(screen() instanceof MainMenuScreen);
		// The screens left on the way are freed; the menu's own batch and its stage's are left.
		assertEquals(batches + 2, GameHarness.batches);
	}

	@Test
	public void gameOverStoresTheRunAndRetryStartsTheSameStage() throws InterruptedException {
		// The seeded values show that the run adds to what is stored rather than replacing it.
		// With a score of 200, money becomes 5 + 200/40 = 10, height becomes 100 plus heightSoFar,
		// and the earlier 10 moves down to high1.
		Preferences.get.putInteger("money", 5);
		Preferences.get.putInteger("height", 100);
		Preferences.addScore(10);
		GameScreen game = play();
		countDown(game);
		// Bob climbs through the first layout's coins, then falls.
		frames(90);
		assertTrue(game.world.score > 10);
		// Dropping Bob below the bottom ends the run on the next frame.
		game.world.bob.position.y = -30;
		frames(1);
		assertEquals(GameScreen.GAME_OVER, game.state);

		int score = game.lastScore;
		assertEquals(score, Preferences.get.getInteger("high0", 0));
		assertEquals(10, Preferences.get.getInteger("high1", 0));
		assertEquals(1, Preferences.get.getInteger("games", 0));
		assertEquals(5 + score / 40, Preferences.get.getInteger("money", 0));
		assertEquals(100 + (int) game.world.heightSoFar, Preferences.get.getInteger("height", 0));

		tap(336, 64);
		assertTrue(screen() instanceof GameScreen);
		// Retry builds a new GameScreen on the same stage and still leaves only one sparkle
		// emitter.
		assertNotSame(game, screen());
		assertEquals(game.stage, ((GameScreen) screen()).stage);
		assertEquals(1, Assets.particle.getEmitters().size);

		game = (GameScreen) screen();
		countDown(game);
		game.world.bob.position.y = -30;
		// Two frames let the game-over state settle before the tap back to the menu.
		frames(2);
		tap(144, 54);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void arrowKeysSteerWhileTiltIsOnAndTouchesWhileItIsOff() {
		GameScreen game = play();
		// Tilt is on by default after the reset, and the arrow keys move Bob left, then right,
		// past the 4 and 6 unit marks.
		input.keys.add(Keys.DPAD_LEFT);
		frames(10);
		assertTrue(game.world.bob.position.x < 4);
		input.keys.clear();
		input.keys.add(Keys.DPAD_RIGHT);
		frames(20);
		assertTrue(game.world.bob.position.x > 6);
		input.keys.clear();

		// A second run is started after tilt is switched off, so that touches steer.
		Preferences.get.putBoolean("tilt", false);
		game = play();
		input.touched = true;
		input.x = 40;
		frames(10);
		assertTrue(game.world.bob.position.x < 4);
		input.x = 440;
		frames(20);
		assertTrue(game.world.bob.position.x > 6);

		// On a wider screen the edge bands stay 8% of the view: a touch at 400 of 480, left of
		// Bob, brings him to the finger.
		GameHarness.width = 1080;
		GameHarness.height = 1800;
		input.x = 900;
		game.world.bob.position.x = 9.5f;
		frames(20);
		// 900 of 1080 pixels maps to 900 * 480 / 1080 = 400 view units, and with 48 view units to
		// a world unit Bob settles near 400/48, about 8.33.
		assertEquals(400 / 48f, game.world.bob.position.x, 0.5f);
		input.touched = false;
	}
}
