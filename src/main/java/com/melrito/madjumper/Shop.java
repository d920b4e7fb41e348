/*
 * Runs an in-game store with three tabs: a menu of sliding scene2d buttons, and two paged
 * carousels, one of characters and one of powerups. Menu buttons get touches through the stage.
 * The carousel tabs poll the touch each frame in update and hit-test it against fixed rectangles
 * in the 480x800 gui camera. Buying goes through checkGold and check, then a confirmation dialog
 * whose agree button leads through checkAfford and buy into apply, which write coins, ownership or
 * the chosen character to the stored preferences. The tab, the page index id and the buying flag
 * are shared by the update and present halves, so hit areas and drawing match.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.melrito.madjumper.other.OverlapTester;
import com.melrito.madjumper.other.ShopInfo;
import com.melrito.madjumper.other.Timer;
import com.melrito.madjumper.screens.MoreGold;
import com.melrito.madjumper.screens.RemoveAds;

public class Shop extends Screen implements InputProcessor {

	/**
	 * Loaded again by each constructor call and released by dispose. shopRegion is the 320x480
	 * corner of shop, drawn stretched over the whole 480x800 view.
	 */
	public static Texture shop, powers;
	public static TextureRegion shopRegion;

	/**
	 * id is the page shown in the open carousel tab and indexes the ShopInfo arrays. money caches
	 * the stored coin count and is refreshed only by updateCash.
	 */
	int id, money;
	/**
	 * Gates the polled touch handling. A tab button clears it when it opens a tab and touchUp sets
	 * it again, so the touch that opened a tab is not also read as a tap on the page beneath.
	 */
	boolean poll;

	final int SHOP_MENU = 0, SHOP_CHARACTER = 1, SHOP_POWERUP = 2;
	/**
	 * Toast message drawn by present while the timer shows less than 3.5 seconds since writeText.
	 */
	String text = "";
	Timer timer = new Timer();
	/**
	 * Reused to measure cost strings so they can be centred on their page.
	 */
	GlyphLayout textBounds = new GlyphLayout();

	int tab = SHOP_MENU;
	/**
	 * Holds the menu buttons in its own 480x800 stretched viewport. It is not the input processor;
	 * touchDown forwards to it only on the menu tab.
	 */
	com.badlogic.gdx.scenes.scene2d.Stage ui = new com.badlogic.gdx.scenes.scene2d.Stage(new StretchViewport(480, 800));
	Image character, power, title, freegold, removeAds;

	OrthographicCamera guiCam, bgCam;
	/**
	 * Hit areas in gui camera units. buyBounds works out to x 176, y 215, 128x64, the same spot as
	 * the buy and use images on each page.
	 */
	Rectangle backBounds, nextBounds, shopMenuBounds, buyBounds, menuBounds, characterBounds, powerupBounds, agree, decline;
	Vector3 touchPoint;
	SpriteBatch batcher;
	/**
	 * True while the confirmation dialog is open; the updates then answer only agree and decline,
	 * and present draws the dialog instead of the pages.
	 */
	boolean buying;

	/**
	 * Index of the selected character, read from "charNumber"; its page gets the check mark.
	 */
	int currentCharacter;

	public Shop(Game game) {
		super(game);

		shop = new Texture("data/shop.png");
		shop.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		powers = new Texture("data/shop_power.png");
		powers.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The tab buttons start off-screen (x -600 and 1200) and presentMenu slides them in.
		// Touching one opens its tab at page 0 with the background camera recentred and poll
		// cleared.
		character = new Image(Assets.shopChar);
		character.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				tab = SHOP_CHARACTER;
				id = 0;
				resetCamera();
				poll = false;
				// Returning false leaves the touch unhandled, so this listener gets no touchUp or
				// drag for it.
				return false;
			}
		});
		character.setWidth(384);
		character.setHeight(96);
		character.setX(-600);
		character.setY(338);

		power = new Image(Assets.shopPower);
		power.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				tab = SHOP_POWERUP;
				id = 0;
				resetCamera();
				poll = false;
				return false;
			}
		});
		power.setWidth(384);
		power.setHeight(96);
		power.setX(1200);
		power.setY(210);

		title = new Image(Assets.shopTitle);
		title.setWidth(400);
		title.setHeight(260);
		title.setX(50);
		title.setY(1250);

		freegold = new Image();
		freegold.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				Shop.this.game.showFreeGold();
				return false;
			}
		});
		freegold.setWidth(192);
		freegold.setHeight(64);
		// Starts at x 368, y 900, above the 800-high view, until presentMenu moves it to (288,
		// 736).
		freegold.setX(480 - 64 - 48);
		freegold.setY(900);

		removeAds = new Image(Assets.removeAds);
		removeAds.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				Shop.this.game.setScreen(new RemoveAds(Shop.this.game));
				return false;
			}
		});
		removeAds.setWidth(480 - 128 - 64);
		removeAds.setHeight(96);
		removeAds.setX(-480);
		removeAds.setY(92);

		ui.addActor(character);
		ui.addActor(power);
		ui.addActor(freegold);
		// Added only when "ads" is true (default true); otherwise presentMenu still queues moves
		// on it, but it is never drawn or touched.
		if (Preferences.get.getBoolean("ads", true))
			ui.addActor(removeAds);
		ui.addActor(title);

		// This screen becomes the input processor; the stage sees touches only through touchDown.
		Gdx.input.setInputProcessor(this);

		shopRegion = new TextureRegion(shop, 0, 0, 320, 480);

		guiCam = new OrthographicCamera(480, 800);
		// Both cameras are centred on (240, 400), so world units equal the 480x800 view. bgCam
		// later moves 480 per page.
		guiCam.position.set(480 / 2, 800 / 2, 0);
		bgCam = new OrthographicCamera(480, 800);
		bgCam.position.set(480 / 2, 800 / 2, 0);
		backBounds = new Rectangle(0, 336, 128, 128);
		nextBounds = new Rectangle(480 - 128, 336, 128, 128);
		shopMenuBounds = new Rectangle(480 - 128, 800 - 64, 128, 64);
		buyBounds = new Rectangle(480 / 2 - 64 * 2 / 2, 215, 128, 64);
		menuBounds = new Rectangle(0, 0, 96, 128);
		characterBounds = new Rectangle(23, 296, 384, 96);
		powerupBounds = new Rectangle(23, 200, 384, 96);
		// agree spans (30,136) to (158,232) around the yes image at (32,168); decline starts at x
		// 320 around the no image at 336.
		agree = new Rectangle(15 * 2, 68 * 2, 64 * 2, 48 * 2);
		decline = new Rectangle(160 * 2, 68 * 2, 68 * 2, 48 * 2);

		touchPoint = new Vector3();
		batcher = new SpriteBatch();

		buying = false;

		currentCharacter = Preferences.get.getInteger("charNumber", 0);
		updateCash();

		load();
	}

	/**
	 * Copies ownership from stored keys into the ShopInfo arrays: booleans for characters, 0 or 1
	 * for powerups. Index 0 is forced owned after the loop, so the first character is owned even
	 * with no stored key.
	 */
	public void load() {
		for (int i = 0; i < ShopInfo.characterBought.length; i++) {
			ShopInfo.characterBought[i] = Preferences.get.getBoolean("characterBought" + i, false);
		}
		for (int i = 0; i < ShopInfo.powerupBought.length; i++) {
			ShopInfo.powerupBought[i] = Preferences.get.getInteger("powerupBought" + i, 0);
		}
		ShopInfo.characterBought[0] = true;
	}

	/**
	 * Flushes pending writes before rereading the balance. buy relies on this: with 500 coins and
	 * a cost of 300 it stores 200, and this call sets money to 200.
	 */
	public void updateCash() {
		Preferences.flush();
		money = Preferences.get.getInteger("money", 0);
	}

	/**
	 * Restarts the timer so present shows t for the next 3.5 seconds.
	 */
	private void writeText(String t) {
		timer.start();
		text = t;
	}

	@Override
	public void update(float deltaTime) {
		switch (tab) {
			case SHOP_MENU:
				updateMenu();
				break;
			case SHOP_CHARACTER:
				updateCharacter();
				break;
			case SHOP_POWERUP:
				updatePowerup();
				break;
			default:
				break;
		}
	}

	/**
	 * On the menu tab only the back arrow is polled; the menu buttons work through the stage.
	 */
	public void updateMenu() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));
			}
		}
	}

	/**
	 * Checks hit areas in priority order. With the dialog open only agree and decline count.
	 * Otherwise back and next change page only within range, moving bgCam one page width; from id
	 * 0, next moves the camera x from 240 to 720 and shows page 1. Then come the shop-menu button
	 * and buy.
	 */
	public void updateCharacter() {
		if (Gdx.input.justTouched() && poll) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (buying) {
				if (OverlapTester.pointInRectangle(agree, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					// checkAfford runs before buying is cleared. Decline is tested in a separate
					// if, but the two rectangles do not overlap.
					checkAfford();
					buying = false;
				}

				if (OverlapTester.pointInRectangle(decline, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					buying = false;
				}
			} else if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y) && id > 0) {
				Assets.playSound(Assets.clickSound);
				bgCam.position.sub(480, 0, 0);
				id--;
			} else if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y) && id < ShopInfo.characterDescription.length - 1) {
				Assets.playSound(Assets.clickSound);
				bgCam.position.add(480, 0, 0);
				id++;
			} else if (OverlapTester.pointInRectangle(shopMenuBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				tab = SHOP_MENU;
			} else if (OverlapTester.pointInRectangle(buyBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// checkGold may switch to the more-gold screen. check then opens the dialog for an
				// unowned item or applies an owned one.
				checkGold();
				check();
			}
		}
	}

	/**
	 * Same flow as updateCharacter, bounded by the powerup arrays.
	 */
	public void updatePowerup() {
		if (Gdx.input.justTouched() && poll) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (buying) {
				if (OverlapTester.pointInRectangle(agree, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					checkAfford();
					buying = false;
				}

				if (OverlapTester.pointInRectangle(decline, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					buying = false;
				}
			} else if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y) && id > 0) {
				Assets.playSound(Assets.clickSound);
				bgCam.position.sub(480, 0, 0);
				id--;
			} else if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y) && id < ShopInfo.powerupDescription.length - 1) {
				Assets.playSound(Assets.clickSound);
				bgCam.position.add(480, 0, 0);
				id++;
			} else if (OverlapTester.pointInRectangle(shopMenuBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				tab = SHOP_MENU;
			} else if (OverlapTester.pointInRectangle(buyBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				checkGold();
				check();
			}
		}
	}

	/**
	 * For the viewed page, an unowned item opens the confirmation dialog. An owned one goes
	 * straight to apply, which selects a character or re-stores a powerup as owned.
	 */
	public void check() {
		switch (tab) {
			case SHOP_CHARACTER:
				if (!ShopInfo.characterBought[id]) { // If such character isnt unlocked
					buying = true;
				} else {
					apply();
				}
				break;
			case SHOP_POWERUP:
				if (ShopInfo.powerupBought[id] == 0) { // If such powerup isnt unlocked
					buying = true;
				} else {
					apply();
				}
				break;
		}
	}

	/**
	 * Compares balance with cost: money 250 and cost 300 give -50, so a character leads to
	 * MoreGold and a powerup shows a toast. Equal amounts buy and leave zero.
	 */
	public void checkAfford() {
		switch (tab) {
			case SHOP_CHARACTER: {
				if (money - ShopInfo.characterCost[id] < 0) {
					game.setScreen(new MoreGold(game));
				} else {
					buy();
				}
				break;
			}
			case SHOP_POWERUP: {
				if (money - ShopInfo.powerupCost[id] < 0) {
					writeText("Sorry get moar cash!");
				} else {
					buy();
				}
				break;
			}
		}
	}

	/**
	 * Same test as checkAfford, but only for unowned items, so tapping use on an owned character
	 * does not leave the screen.
	 */
	public void checkGold() {
		switch (tab) {
			case SHOP_CHARACTER:
				if (money - ShopInfo.characterCost[id] < 0 && !ShopInfo.characterBought[id]) {
					game.setScreen(new MoreGold(game));
				}
				break;
			case SHOP_POWERUP:
				if (money - ShopInfo.powerupCost[id] < 0 && ShopInfo.powerupBought[id] == 0) {
					game.setScreen(new MoreGold(game));
				}
				break;
		}
	}

	/**
	 * Deducts the cost from the stored balance and shows a toast. The achievement unlocks on
	 * Android only. updateCash then makes money show the new balance before apply records
	 * ownership.
	 */
	public void buy() {
		switch (tab) {
			case SHOP_CHARACTER: {
				Preferences.get.putInteger("money", money - ShopInfo.characterCost[id]);
				writeText("Congratulations!\nYou just unlocked\na new Jumper!");
				break;
			}
			case SHOP_POWERUP: {
				Preferences.get.putInteger("money", money - ShopInfo.powerupCost[id]);
				writeText("Congratulations!\nYou just unlocked\na new Powerup!");
				break;
			}
		}
		if (Gdx.app.getType() == ApplicationType.Android) {
			game.unlockAchievement(SwarmConsts.Achievement.SHOPER_ID);
		}
		updateCash();
		apply();
	}

	/**
	 * Puts bgCam back on page 0. Tab buttons call this together with id = 0 so camera and page
	 * agree.
	 */
	public void resetCamera() {
		bgCam.position.set(480 / 2, 800 / 2, 0);
	}

	/**
	 * Draws the background with blending off, since it covers the whole view. Then come the tab
	 * content and, with blending on, the toast over everything.
	 */
	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);

		batcher.disableBlending();
		batcher.begin();
		batcher.draw(shopRegion, 0, 0, 480, 800);
		batcher.end();

		switch (tab) {
			case SHOP_MENU: {
				presentMenu();
				break;
			}
			case SHOP_CHARACTER: {
				presentCharacter();
				break;
			}
			case SHOP_POWERUP: {
				presentPowerup();
				break;
			}
		}

		batcher.enableBlending();
		batcher.begin();
		// After 3.5 seconds the toast text is emptied.
		if (timer.getElapsedTimeSecs() < 3.5f) {
			Assets.fontBerlin.draw(batcher, text, 0, 600, 480, Align.center, true);
		} else {
			text = "";
		}

		batcher.end();
	}

	/**
	 * Draws the back arrow inside menuBounds. It then queues moveTo actions that slide the buttons
	 * and title from their starting spots to their final places over 0.3 to 0.35 s, and advances
	 * and draws the stage.
	 */
	public void presentMenu() {
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.arrow, 0, 0, 96, 96);

		batcher.end();

		character.addAction(Actions.moveTo(48, 338, 0.3f));
		power.addAction(Actions.moveTo(48, 210, 0.35f));
		title.addAction(Actions.moveTo(50, 460, 0.35f));
		removeAds.addAction(Actions.moveTo(98.125f, 92, 0.35f));
		freegold.addAction(Actions.moveTo(288, 736, 0.35f));

		ui.act(Gdx.graphics.getDeltaTime());
		ui.draw();
	}

	/**
	 * Lays every character page side by side at x = i*480 in bgCam world, so the camera offset
	 * picks the visible page, then switches to guiCam for fixed controls. The dialog branch draws
	 * the id-th character in gui coordinates.
	 */
	public void presentCharacter() {
		bgCam.update();
		batcher.setProjectionMatrix(bgCam.combined);

		batcher.enableBlending();
		batcher.begin();
		if (!buying) {
			// The font scale is shared by all users of this font, so each block sets it before
			// drawing and restores 1 afterwards.
			Assets.fontBerlin.getData().setScale(0.6f);

			for (int i = 0; i < ShopInfo.characterDescription.length; i++) {
				batcher.draw(Assets.borderWide, i * 480 - 20, 10, 520, 210);
				Assets.berlinBlack.draw(batcher, ShopInfo.characterDescription[i], i * 480, 190, 480, Align.center, true);
				batcher.draw(Assets.border, i * 480 + 159, 445, 164, 164);
				// The character sheet has 128-pixel rows; page i reads from source y = i*128.
				batcher.draw(Assets.characters, i * 480 + 176, 464, 128, 128, 0, i * 128, 128, 128, false, false);
				if (ShopInfo.characterBought[i]) {
					Assets.fontBerlin.draw(batcher, "Owned", i * 480 + 160, 328);
					// Owned characters other than the selected one show the use image where buy
					// would be, so buyBounds serves both.
					if(i != currentCharacter)
					batcher.draw(Assets.use, i * 480 + 176, 215, 128, 64);
				} else {
					textBounds.setText(Assets.fontBerlin, "Cost: " + ShopInfo.characterCost[i]);
					float bounds = textBounds.width;
					// Centres the cost string on its page: a width of 100 on page 1 gives x = 240
					// - 50 + 480 = 670.
					Assets.fontBerlin.draw(batcher, "Cost: " + ShopInfo.characterCost[i], 240 - bounds / 2 + i * 480, 328);
					batcher.draw(Assets.buy, i * 480 + 176, 215, 128, 64);
				}
			}

			// Marks only the selected character's page.
			batcher.draw(Assets.checked, currentCharacter * 480 + 176, 336, 128, 128);

			Assets.fontBerlin.getData().setScale(1f);

			// Nav buttons
			guiCam.update();
			// Setting a new projection mid-batch makes SpriteBatch flush what it has drawn, so the
			// pages keep bgCam and the controls below use gui coordinates.
			batcher.setProjectionMatrix(guiCam.combined);
			if (id != 0) {
				batcher.draw(Assets.arrow, 0, 336, 128, 128);
			}
			if (id != ShopInfo.characterDescription.length - 1) {
				// The negative width mirrors the arrow leftward from x 480, covering 352 to 480,
				// the same span as nextBounds.
				batcher.draw(Assets.arrow, 480, 336, -128, 128);
			}

			// back
			batcher.draw(Assets.shopBack, 480 - 136, 800 - 64 - 8, 128, 64);

			// coin
			batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 0, 800 - 64, 64, 64);

			Assets.fontBerlin.getData().setScale(0.7f);
			// Balance drawn beside the coin icon at the top-left.
			Assets.fontBerlin.draw(batcher, "" + money, 64, 800 - 5);

			Assets.fontBerlin.getData().setScale(1f);

		} else {
			// Emptying text hides any toast while the dialog is shown.
			text = "";

			guiCam.update();
			batcher.setProjectionMatrix(guiCam.combined);

			batcher.draw(Assets.borderWide, -10, 800 - 160 - 20, 490, 160);

			Assets.fontBerlin.getData().setScale(1.4f);

			Assets.berlinBlack.draw(batcher, "Cost: " + ShopInfo.characterCost[id], 140, 800 - 60);

			Assets.berlinBlack.draw(batcher, "Your Gold: " + money, 0, 800 - 110, 480, Align.center, true);

			Assets.fontBerlin.getData().setScale(0.46f);
			Assets.fontBerlin.draw(batcher, "Do you want to purchase\n this Jumper?", 0, 400, 480, Align.center, true);
			batcher.draw(Assets.border, 159, 445, 164, 164);
			batcher.draw(Assets.characters, 176, 464, 128, 128, 0, id * 128, 128, 128, false, false);

			// The yes and no images sit inside the agree and decline rectangles.
			batcher.draw(Assets.yes, 32, 168);
			batcher.draw(Assets.no, 336, 168);

			Assets.fontBerlin.getData().setScale(1f);
		}

		batcher.end();
	}

	public void presentPowerup() {
		bgCam.update();
		batcher.setProjectionMatrix(bgCam.combined);
		batcher.enableBlending();
		batcher.begin();
		if (!buying) {
			for (int i = 0; i < ShopInfo.powerupDescription.length; i++) {
				Assets.fontBerlin.getData().setScale(0.6f);
				batcher.draw(Assets.borderWide, i * 480 - 20, 10, 480 + 40, 210);
				Assets.berlinBlack.draw(batcher, ShopInfo.powerupDescription[i], i * 480, 190, 480, Align.center, true);
				batcher.draw(Assets.border, i * 480 + 159, 445, 164, 164);
				// The powers texture has 64-pixel rows; page i reads from y = i*64, scaled up to
				// 128.
				batcher.draw(powers, i * 480 + 176, 464, 128, 128, 0, i * 64, 64, 64, false, false);
				// A value of 1 means owned. Owned powerups get a check mark and no buy button.
				if (ShopInfo.powerupBought[i] == 1) {
					Assets.fontBerlin.draw(batcher, "Owned", i * 480 + 176, 328);
					batcher.draw(Assets.checked, i * 480 + 176, 336, 128, 128);
				} else {
					textBounds.setText(Assets.fontBerlin, "Cost: " + ShopInfo.powerupCost[i]);
					float bounds = textBounds.width;
					Assets.fontBerlin.draw(batcher, "Cost: " + ShopInfo.powerupCost[i], 240 - bounds / 2 + i * 480, 328);
					batcher.draw(Assets.buy, i * 480 + 176, 215, 128, 64);
				}
			}

			Assets.fontBerlin.getData().setScale(0.9f);
			Assets.fontBerlin.getData().setScale(1f);

			// Nav buttons
			guiCam.update();
			batcher.setProjectionMatrix(guiCam.combined);
			if (id != 0) {
				batcher.draw(Assets.arrow, 0, 336, 128, 128);
			}
			if (id != ShopInfo.powerupDescription.length - 1) {
				batcher.draw(Assets.arrow, 480, 336, -128, 128);
			}

			// back
			batcher.draw(Assets.shopBack, 480 - 136, 800 - 64 - 8, 128, 64);

			// coin
			batcher.draw(Assets.coinAnim.getKeyFrame(0, true), 0, 800 - 64, 64, 64);

			Assets.fontBerlin.getData().setScale(0.7f);
			Assets.fontBerlin.draw(batcher, "" + money, 64, 800 - 5);

			Assets.fontBerlin.getData().setScale(1f);

		} else {
			text = "";

			guiCam.update();
			batcher.setProjectionMatrix(guiCam.combined);

			batcher.draw(Assets.borderWide, -10, 800 - 160 - 20, 490, 160);

			Assets.fontBerlin.getData().setScale(1.4f);
			Assets.berlinBlack.draw(batcher, "Cost: " + ShopInfo.powerupCost[id], 0, 800 - 60, 480, Align.center, true);

			Assets.berlinBlack.draw(batcher, "Your Gold: " + money, 0, 800 - 110, 480, Align.center, true);

			Assets.fontBerlin.getData().setScale(0.46f);
			Assets.fontBerlin.draw(batcher, "Do you want to purchase\n this Powerup?", 0, 400, 480, Align.center, true);
			batcher.draw(Assets.border, 159, 445, 164, 164);
			batcher.draw(powers, 176, 464, 128, 128, 0, id * 64, 64, 64, false, false);

			batcher.draw(Assets.yes, 32, 168);
			batcher.draw(Assets.no, 336, 168);

			Assets.fontBerlin.getData().setScale(1f);
		}

		batcher.end();
	}

	/**
	 * For a character, stores it as selected and owned and updates currentCharacter. For a
	 * powerup, stores it as owned. The closing updateCash flushes these writes.
	 */
	public void apply() {
		switch (tab) {
			case SHOP_CHARACTER: {
				Preferences.get.putInteger("charNumber", id);
				Preferences.get.putBoolean("characterBought" + id, true);
				ShopInfo.characterBought[id] = true;
				currentCharacter = id;
				break;
			}
			case SHOP_POWERUP: {
				Preferences.get.putInteger("powerupBought" + id, 1);
				ShopInfo.powerupBought[id] = 1;
				break;
			}
		}
		updateCash();
	}

	/**
	 * Index of the page currently shown in the open tab.
	 */
	public int getId() {
		return id;
	}

	@Override
	public void resume() {
		// Rereads the stored balance so coins changed while paused show here.
		updateCash();
	}

	@Override
	public void pause() {
		// Writes pending preference changes to storage.
		Preferences.flush();
	}

	@Override
	public void dispose() {
		// shopRegion shares the shop texture and cannot be drawn after this.
		shop.dispose();
		powers.dispose();
		batcher.dispose();
		ui.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Escape or back leaves for the main menu from the menu tab. From a carousel tab it only
		// returns to the menu; id and bgCam stay until a tab button resets them.
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
			switch (tab) {
				case SHOP_MENU:
					game.setScreen(new MainMenuScreen(game));
					break;
				case SHOP_CHARACTER:
					tab = SHOP_MENU;
					break;
				case SHOP_POWERUP:
					tab = SHOP_MENU;
					break;
			}
		}

		// Any key closes the confirmation dialog.
		buying = false;
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touches reach the stage only on the menu tab, so the undrawn menu buttons cannot be hit
		// while a carousel is open.
		return tab == SHOP_MENU ? ui.touchDown(x, y, pointer, button) : false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Set on every release, so polled taps count from the touch after the one that opened a
		// tab.
		poll = true;
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}
}
