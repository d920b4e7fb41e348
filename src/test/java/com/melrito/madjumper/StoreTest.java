/*
 * Sets the gold and the highest unlocked stage in Preferences, starts the game, then touches the
 * level select, the shop tabs and the purchase dialogs. Each test then checks the stored gold,
 * bought flags and chosen items, the message shown, or calls on the Android mock. The last test of
 * the power-up also builds a World to see that a bought power-up changes what a coin is worth.
 */
package com.melrito.madjumper;

import static com.melrito.madjumper.GameHarness.key;
import static com.melrito.madjumper.GameHarness.screen;
import static com.melrito.madjumper.GameHarness.start;
import static com.melrito.madjumper.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.melrito.madjumper.objects.Coin;
import com.melrito.madjumper.screens.MoreGold;
import com.melrito.madjumper.screens.RemoveAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * What gold buys: stages in the level select, jumpers and power-ups in the shop, and no ads.
 */
public class StoreTest {

	@Before
	public void reset() {
		GameHarness.reset();
	}

	@After
	public void forgetBoughtPowerUps() {
		// Coins keep a bought power-up in a static field.
		Coin.COIN_SCORE = 10;
	}

	/**
	 * Stored gold, 0 when none has been stored.
	 */
	private static int money() {
		return Preferences.get.getInteger("money", 0);
	}

	/**
	 * Writes money and stage before start() so the level select opens with them; 240,420 is the
	 * menu's Play button.
	 */
	private static LevelSelect levelSelect(int money, int stage) {
		Preferences.get.putInteger("money", money);
		Preferences.get.putInteger("stage", stage);
		start();
		tap(240, 420);
		return (LevelSelect) screen();
	}

	/**
	 * Touches the shown stage, then the point at 94,284 that answers its purchase prompt.
	 */
	private static void buyStage() {
		tap(240, 270);
		tap(94, 284);
	}

	@Test
	public void theArrowsPageTheStagesAndPlayStartsAnUnlockedOne() {
		LevelSelect select = levelSelect(0, 2);
		tap(64, 464);
		assertEquals(1, select.lvl);
		// From stage 1, five right taps would reach 6; ending on 5 shows paging stops at the last
		// stage.
		for (int i = 0; i < 5; i++)
			tap(416, 464);
		assertEquals(5, select.lvl);
		tap(64, 464);
		tap(64, 464);
		tap(64, 464);
		assertEquals(2, select.lvl);
		tap(240, 270);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(1, ((GameScreen) screen()).stage);
	}

	@Test
	public void buyingTheNextStageTakesItsCostEvenTheLastGold() {
		// Stage 2 is unlocked; two right taps land on stage 3, whose cost is exactly 1000, so the
		// gold ends at 0 and the stored stage at 3.
		LevelSelect select = levelSelect(1000, 2);
		tap(416, 464);
		tap(416, 464);
		buyStage();
		assertEquals(0, money());
		assertEquals(3, Preferences.get.getInteger("stage", 1));
		assertEquals("Congratulations!", select.text);
	}

	@Test
	public void aStageIsRefusedShortOfGoldOrBeyondTheNext() {
		// 999 is one short of stage 3's cost; one more page on, stage 4 is refused because stage 3
		// is still locked, and neither refusal touches gold or stage.
		LevelSelect select = levelSelect(999, 2);
		tap(416, 464);
		tap(416, 464);
		buyStage();
		assertEquals("Sorry get more Gold", select.text);
		tap(416, 464);
		buyStage();
		assertEquals("Please unlock\nprevious level!", select.text);
		assertEquals(999, money());
		assertEquals(2, Preferences.get.getInteger("stage", 1));
	}

	/**
	 * 240,257 is the menu's store button; tabY picks the tab: 386 jumpers, 258 power-ups, 140
	 * remove ads.
	 */
	private static Shop shopTab(int money, float tabY) {
		Preferences.get.putInteger("money", money);
		start();
		tap(240, 257);
		Shop shop = (Shop) screen();
		// The menu buttons slide in first.
		GameHarness.frames(30);
		tap(240, tabY);
		return shop;
	}

	@Test
	public void buyingAJumperTakesItsCostAndChoosesIt() {
		// 500 gold exactly pays for jumper 1, reached with the right arrow at 416,400, so the gold
		// ends at 0 and jumper 1 is both owned and chosen.
		Shop shop = shopTab(500, 386);
		tap(416, 400);
		tap(240, 247);
		tap(94, 184);
		assertEquals(0, money());
		assertTrue(Preferences.get.getBoolean("characterBought1", false));
		assertEquals(1, Preferences.get.getInteger("charNumber", 0));

		// Choosing the first jumper again, owned from the start, takes nothing.
		Preferences.get.putInteger("money", 20);
		// Called after gold is written straight into Preferences, with the shop already open.
		shop.updateCash();
		tap(64, 400);
		tap(240, 247);
		// An owned jumper is chosen without any purchase prompt being opened.
		assertFalse(shop.buying);
		assertEquals(0, Preferences.get.getInteger("charNumber", -1));
		assertEquals(20, money());
	}

	@Test
	public void aJumperShortOfGoldOpensMoreGold() {
		int batches = GameHarness.batches;
		// One short of jumper 1's 500, so MoreGold opens and nothing is bought.
		shopTab(499, 386);
		tap(416, 400);
		tap(240, 247);
		assertTrue(screen() instanceof MoreGold);
		assertFalse(Preferences.get.getBoolean("characterBought1", false));
		// This point asks the Android side for free gold; 48,48 is the back arrow.
		tap(240, 168);
		verify(GameHarness.android).showFreeGold();
		tap(48, 48);
		assertTrue(screen() instanceof Shop);
		key(Keys.ESCAPE);
		assertEquals("only the menu's batch and its stage's are left", batches + 2, GameHarness.batches);
	}

	@Test
	public void aBoughtPowerUpIsStoredAndTheGameReadsIt() {
		// The first power-up costs 1000, leaving 0 and storing powerupBought0 as 1.
		shopTab(1000, 258);
		tap(240, 247);
		tap(94, 184);
		assertEquals(0, money());
		assertEquals(1, Preferences.get.getInteger("powerupBought0", 0));

		// Rich: a coin is worth 11.
		World world = new World(mock(World.WorldListener.class), 0);
		// Without this the world is still in its countdown; Bob is then put on the only coin left.
		world.starting = false;
		world.bob.position.set(5, 5);
		world.coins.clear();
		world.coins.add(new Coin(5, 5));
		world.update(1 / 60f, 0);
		assertEquals(11, world.score);
	}

	@Test
	public void removingAdsTakesTenThousandGoldAndReturnsToTheShop() {
		int batches = GameHarness.batches;
		// 10000 exactly pays for removing ads, leaving 0 and storing ads as false.
		shopTab(10000, 140);
		assertTrue(screen() instanceof RemoveAds);
		tap(240, 184);
		assertTrue(screen() instanceof Shop);
		assertEquals(0, money());
		assertFalse(Preferences.get.getBoolean("ads", true));
		key(Keys.ESCAPE);
		assertEquals("only the menu's batch and its stage's are left", batches + 2, GameHarness.batches);
	}

	@Test
	public void removingAdsShortOfGoldAsksForMore() {
		// One short: the same RemoveAds screen stays up with its message, free gold is offered,
		// and neither gold nor the ads flag changes.
		shopTab(9999, 140);
		RemoveAds removeAds = (RemoveAds) screen();
		tap(240, 184);
		assertTrue(screen() == removeAds);
		assertTrue(GameHarness.textDrawn().contains("Get more Gold\nand come again!\n\n"));
		verify(GameHarness.android).showFreeGold();
		assertEquals(9999, money());
		assertTrue(Preferences.get.getBoolean("ads", true));
	}
}
