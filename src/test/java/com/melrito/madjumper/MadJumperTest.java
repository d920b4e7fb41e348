package com.melrito.madjumper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MadJumperTest {

	@Test
	public void startsOnTheSplashAndReachesTheMainMenuWithTheAssetsLoaded() {
		GameHarness.reset();
		MadJumper game = new MadJumper(GameHarness.android);
		GameHarness.game = game;
		game.create();
		assertTrue(game.getScreen() instanceof SplashScreen);
		// The splash stays five seconds: 300 frames at 60 a second.
		GameHarness.frames(290);
		assertTrue(game.getScreen() instanceof SplashScreen);
		GameHarness.frames(20);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(Assets.getLoaded());
	}
}
