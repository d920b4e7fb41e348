/*
 * Drives the menu as a player would: each test starts the game, touches a drawn control by its
 * point, then checks the current screen, what Preferences stored, the text drawn or the calls made
 * on mocks. Data a screen must show is written to Preferences before start(). Reading
 * GameHarness.batches before a screen opens and comparing it after the return to the menu checks
 * that the screens opened free the batches they made.
 */
package com.melrito.madjumper;

import static com.melrito.madjumper.GameHarness.frames;
import static com.melrito.madjumper.GameHarness.key;
import static com.melrito.madjumper.GameHarness.screen;
import static com.melrito.madjumper.GameHarness.start;
import static com.melrito.madjumper.GameHarness.tap;
import static com.melrito.madjumper.GameHarness.textDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.melrito.madjumper.help.HelpScreen;
import com.melrito.madjumper.help.HelpScreen1;
import com.melrito.madjumper.help.HelpScreen2;
import com.melrito.madjumper.help.HelpScreen2Five;
import com.melrito.madjumper.help.HelpScreen3;
import com.melrito.madjumper.screens.AboutScreen;
import com.melrito.madjumper.screens.HighscoresScreen;
import com.melrito.madjumper.screens.OptionScreen;
import com.melrito.madjumper.screens.StatsScreen;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The main menu and the screens it opens, each reached by touching its drawn control.
 */
public class MenuScreensTest {
	/**
	 * Control points as x, y pairs for tap; SOUND is the same point as ARROW, so a touch there
	 * hits the sound toggle on the menu and the back arrow on the other screens.
	 */
	static final float[] PLAY = { 240, 420 }, HIGHSCORES = { 240, 340 }, STORE = { 240, 257 }, OPTIONS = { 168, 152 },
			ABOUT = { 243, 152 }, HELP = { 317, 152 }, EXIT = { 32, 768 }, ARROW = { 48, 48 }, SOUND = ARROW;

	@Before
	public void reset() {
		GameHarness.reset();
	}

	private static void tapOn(float[] control) {
		tap(control[0], control[1]);
	}

	@Test
	public void theMainMenuButtonsOpenTheirScreens() {
		// controls and screens are parallel: the control at index i must open the screen at index
		// i, so a new button needs an entry at the same place in both.
		float[][] controls = { PLAY, STORE, OPTIONS, HELP };
		Class<?>[] screens = { LevelSelect.class, Shop.class, OptionScreen.class, HelpScreen.class };
		for (int i = 0; i < controls.length; i++) {
			// Restarted on each pass, because every tapped button leaves the menu.
			start();
			tapOn(controls[i]);
			assertEquals(screens[i], screen().getClass());
		}
		start();
		Application app = Gdx.app;
		// A mock takes the place of Gdx.app so exit() is only recorded, not run; the finally block
		// puts the real one back even when verify fails, so later tests still have it.
		Gdx.app = mock(Application.class);
		try {
			tapOn(EXIT);
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
		}
	}

	@Test
	public void theSoundButtonFlipsTheStoredSoundAndTheMusic() {
		start();
		Assets.music = mock(Music.class);
		tapOn(SOUND);
		// The defaults are chosen against the expected value: false here passes only if true was
		// stored, and true on the second read passes only if false was stored.
		assertTrue(Preferences.get.getBoolean("sound", false));
		verify(Assets.music).play();
		tapOn(SOUND);
		assertFalse(Preferences.get.getBoolean("sound", true));
		verify(Assets.music).pause();
	}

	@Test
	public void aboutOpensFromItsIconAndClosesWithTheArrowOrEscape() {
		start();
		// Counted after start() so only what the About screen makes is measured.
		int batches = GameHarness.batches;
		tapOn(ABOUT);
		assertTrue(screen() instanceof AboutScreen);
		assertTrue(textDrawn().contains("About"));
		tapOn(ARROW);
		assertTrue(screen() instanceof MainMenuScreen);
		frames(60);
		tapOn(ABOUT);
		// Escape, the second way out, is checked on a freshly opened About screen.
		key(Keys.ESCAPE);
		assertTrue(screen() instanceof MainMenuScreen);
		assertEquals("what the screens left is freed", batches, GameHarness.batches);
	}

	@Test
	public void highscoresListTheStoredScoresBestFirst() {
		// Added out of order; the list must come back 900, 500, 300, with the two unused rows of
		// five shown as 0.
		for (int score : new int[] { 300, 900, 500 })
			Preferences.addScore(score);
		start();
		tapOn(HIGHSCORES);
		assertTrue(screen() instanceof HighscoresScreen);
		List<String> text = textDrawn();
		// Compared whole, so any extra or missing line of drawn text fails.
		assertEquals(List.of("Highscores", "1. 900", "2. 500", "3. 300", "4. 0", "5. 0"), text);
		tapOn(ARROW);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void theHelpArrowsWalkThePagesAndBack() {
		start();
		int batches = GameHarness.batches;
		tapOn(HELP);
		// Pages in order; 432,53 is the forward arrow and 48,53 the back arrow.
		Class<?>[] pages = { HelpScreen.class, HelpScreen1.class, HelpScreen2.class, HelpScreen2Five.class, HelpScreen3.class };
		for (int i = 1; i < pages.length; i++) {
			tap(432, 53);
			assertEquals(pages[i], screen().getClass());
		}
		// Back from the fourth page to the first, checking each page on the way.
		for (int i = pages.length - 2; i >= 0; i--) {
			tap(48, 53);
			assertEquals(pages[i], screen().getClass());
		}
		for (int i = 1; i < pages.length; i++)
			tap(432, 53);
		// One more forward touch on the last page leaves help for the main menu.
		tap(432, 53);
		assertTrue(screen() instanceof MainMenuScreen);
		assertEquals("what the pages left is freed", batches, GameHarness.batches);
	}

	@Test
	public void eachOptionIsStoredAsSoonAsItFlips() {
		start();
		tapOn(OPTIONS);
		OptionScreen options = (OptionScreen) screen();
		frames(1);
		// Checkbox 1 names the control mode: "Tilt" while tilt is on, "Touch" once it is off.
		assertEquals("Tilt", options.checkbox.get(1).getText());

		// Rows at y 600, 472 and 344 are sound, tilt and aspect ratio; each value is read right
		// after its tap, so it must be stored the moment it flips, not on leaving.
		tap(60, 600);
		assertTrue(Preferences.get.getBoolean("sound", false));
		tap(60, 472);
		assertFalse(Preferences.get.getBoolean("tilt", true));
		assertEquals("Touch", options.checkbox.get(1).getText());
		tap(60, 344);
		assertTrue(Preferences.get.getBoolean("AspectRatio", false));
		// Changing the aspect ratio also asks the Android side to restart.
		verify(GameHarness.android).restart();
		tap(60, 472);
		assertTrue(Preferences.get.getBoolean("tilt", false));
	}

	@Test
	public void statisticsShowTheStoredTotalsAndTheBestScore() {
		Preferences.get.putInteger("height", 1234);
		Preferences.get.putInteger("money", 56);
		Preferences.get.putInteger("games", 7);
		Preferences.addScore(300);
		// Of the two scores, the stats must show 900 as the best.
		Preferences.addScore(900);
		start();
		int batches = GameHarness.batches;
		tapOn(OPTIONS);
		// The point on the options screen that opens statistics.
		tap(240, 145);
		assertTrue(screen() instanceof StatsScreen);
		assertTrue(textDrawn().containsAll(List.of("Meters Jumped: 1234", "Gold: 56", "Games Played: 7", "Highscore: 900")));
		tapOn(ARROW);
		assertTrue(screen() instanceof OptionScreen);
		// The second arrow returns from options to the main menu, where the batch count must match
		// again.
		tapOn(ARROW);
		assertEquals("what the screens left is freed", batches, GameHarness.batches);
	}
}
