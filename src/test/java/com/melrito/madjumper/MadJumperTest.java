package com.melrito.madjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MadJumperTest {

	@Test
	public void startsOnTheSplashAndReachesTheMainMenuWithTheAssetsLoaded() {
		// The splash stays five seconds, at 60 frames a second and on a faster screen alike.
		for (int rate : new int[] { 60, 120 }) {
			GameHarness.reset();
			GameHarness.delta = 1f / rate;
			int batches = GameHarness.batches;
			MadJumper game = new MadJumper(GameHarness.android);
			GameHarness.game = game;
			game.create();
			assertTrue(game.getScreen() instanceof SplashScreen);
			GameHarness.frames(5 * rate - 10);
			assertTrue(game.getScreen() instanceof SplashScreen);
			GameHarness.frames(20);
			assertTrue(game.getScreen() instanceof MainMenuScreen);
			// The splash's batch is freed; the menu's own and its stage's are left.
			assertEquals(batches + 2, GameHarness.batches);
		}
		assertTrue(Assets.getLoaded());
	}
}
