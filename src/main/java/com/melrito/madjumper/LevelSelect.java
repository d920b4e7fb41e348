/*
 * Level selection screen: five level cards sit side by side, 480 units apart, in the world of a
 * background camera, and the player steps between them with arrow buttons, starts an unlocked
 * level or buys the next one with saved gold. update turns a tap into 480x800 GUI coordinates and
 * sends it either to the purchase dialog or to the normal menu, depending on the buying flag.
 * present draws the cards under bgCam and the overlays under guiCam. Each frame it tweens the
 * hidden focus actor toward the selected card and points bgCam at it, which makes the cards slide.
 * Gold and the highest unlocked stage are read once from Preferences and updated in memory by buy.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.melrito.madjumper.other.OverlapTester;
import com.melrito.madjumper.other.Timer;

public class LevelSelect extends Screen implements InputProcessor {
	// Swipe
	int scroll;
	boolean buying = false;
	String text = "";
	/**
	 * Level now in view, 1-based and kept between 1 and lvlMax; name and cost are indexed with lvl
	 * - 1.
	 */
	int lvl = 1;
	int lvlMax = 5;
	String[] name = { "Double Rainbow", "Planet of Mortality", "Space of Eternity", "Lava Paradise", "Galaxy of Adventure" };
	int[] cost = { 0, 0, 1000, 3000, 4000 };
	/**
	 * Times how long the writeText message has been on screen; present hides it after 3 seconds.
	 */
	Timer timer = new Timer();

	Game game;
	Stage stage;
	Image focus;

	OrthographicCamera guiCam;
	OrthographicCamera bgCam;
	SpriteBatch batcher;
	GlyphLayout textBounds;

	Rectangle goback;
	Rectangle back;
	Rectangle next;
	Rectangle agree;
	Rectangle decline;
	Rectangle play;
	Rectangle freeGold;

	Vector3 touchPoint;

	int money;
	/**
	 * Highest unlocked level: levels 1..currentLvl can be played, and later ones show a lock and
	 * their cost.
	 */
	int currentLvl;

	public LevelSelect(Game game) {
		super(game);
		this.game = game;

		Gdx.input.setInputProcessor(this);
		// The stage holds only the focus actor, whose moveTo action drives the camera slide.
		stage = new Stage(new StretchViewport(480, 800));

		textBounds = new GlyphLayout();

		focus = new Image(Assets.checked);
		focus.setWidth(32);
		focus.setHeight(32);
		// Starting at x = -480 means the first tween toward (lvl-1)*480 = 0 slides level 1 in from
		// the left.
		focus.setX(-480);
		focus.setY(400);
		stage.addActor(focus);

		guiCam = new OrthographicCamera(480, 800);
		bgCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		// bgCam starts one screen left of card 1, so the view covers x -480..0 and the first card
		// at 112..368 is off screen until the tween moves it.
		bgCam.position.set(-240, 400, 0);
		batcher = new SpriteBatch();

		// Buttons
		goback = new Rectangle(0, 0, 96, 96);
		// The button rectangles are in guiCam units (480x800, origin bottom-left), matching the
		// unprojected touchPoint.
		back = new Rectangle(0, 400, 128, 128);
		next = new Rectangle(352, 400, 128, 128);
		agree = new Rectangle(30, 236, 128, 96);
		decline = new Rectangle(320, 236, 136, 96);
		play = new Rectangle(130, 230, 220, 80);
		freeGold = new Rectangle(280, 731, 128, 48);

		touchPoint = new Vector3();

		// Load saved progress
		money = Preferences.get.getInteger("money", 0);
		currentLvl = Preferences.get.getInteger("stage", 1);
	}

	boolean scrollR = false;
	boolean scrollL = false;

	@Override
	public void update(float deltaTime) {
		// Touch events
		if (Gdx.input.justTouched()) {
			if (Gdx.input.justTouched()) {
				// Unprojecting converts screen pixels (y down) into guiCam units (y up), so taps
				// can be tested against the rectangles.
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}

			// If buying menu is active
			if (buying) {
				// buying is cleared after buy() whatever the result, so its message shows in the
				// normal menu.
				if (OverlapTester.pointInRectangle(agree, touchPoint.x, touchPoint.y)) {
					buy();
					buying = false;
				}
				if (OverlapTester.pointInRectangle(decline, touchPoint.x, touchPoint.y))
					buying = false;

			} // Default menu
			else {
				// Each branch that changes screen or opens a service returns at once, so the sleep
				// and scroll steps don't run.
				if (goback.contains(touchPoint.x, touchPoint.y)) {
					game.setScreen(new MainMenuScreen(game));
					return;
				} else if (OverlapTester.pointInRectangle(play, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					select();
					return;
				} else if (OverlapTester.pointInRectangle(freeGold, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.clickSound);
					game.showFreeGold();
					return;
				} else if (OverlapTester.pointInRectangle(back, touchPoint.x, touchPoint.y)) {
					// Paging is blocked while a scroll step is running (scroll != 0) and at the
					// ends of the 1..lvlMax range.
					if (scroll == 0 && lvl > 1) {
						Assets.playSound(Assets.clickSound);
						lvl--;
					}
				} else if (OverlapTester.pointInRectangle(next, touchPoint.x, touchPoint.y)) {
					if (scroll == 0 && lvl < lvlMax) {
						Assets.playSound(Assets.clickSound);
						lvl++;
					}
				}
			}
			// Timeout for touches
			try {
				Thread.sleep(16l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (scrollL)
			scrollLeft();
		if (scrollR)
			scrollRight();
	}

	public void select() {
		// A locked level opens the purchase dialog instead of starting the game.
		if (lvl > currentLvl) {
			buying = true;
		}// Goto GameScreen
		else
			game.setScreen(new GameScreen(game, lvl));
	}

	public void buy() {
		// Previous level must be unlocked first
		if (lvl > currentLvl + 1) {
			writeText("Please unlock\nprevious level!");
		}
		// Succes
		else if (money - cost[lvl - 1] >= 0) {
			Preferences.get.putInteger("money", money - cost[lvl - 1]);
			Preferences.get.putInteger("stage", lvl);
			currentLvl = lvl;
			Preferences.flush();
			// money is read back after the flush so the amount on screen matches what was stored.
			money = Preferences.get.getInteger("money", 0);
			buying = false;
			writeText("Congratulations!");
		}
		// No money
		else {
			writeText("Sorry get more Gold");
		}
	}

	public void scrollRight() {
		if (scrollR) {
			// Each call moves bgCam 40 units, so a full 480-unit page takes 12 calls before scroll
			// resets and both flags clear.
			if (scroll < 480) {
				bgCam.position.x += 40;
				scroll += 40;
			} else {
				scroll = 0;
				scrollL = false;
				scrollR = false;
			}
		}
	}

	public void scrollLeft() {
		if (scrollL) {
			if (scroll < 480) {
				bgCam.position.x -= 40;
				scroll += 40;
			} else {
				scroll = 0;
				scrollL = false;
				scrollR = false;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		// Clear
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(1, 1, 1, 1);

		// 1 Level
		bgCam.update();
		batcher.setProjectionMatrix(bgCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Each card is 256 wide at x = i*480 + 112, so its centre lands at 240 inside slot i.
		batcher.draw(Assets.level1, 112, 336, 256, 256);
		batcher.draw(Assets.level5, 592, 336, 256, 256);
		batcher.draw(Assets.level2, 1072, 336, 256, 256);
		batcher.draw(Assets.level3, 1552, 336, 256, 256);
		batcher.draw(Assets.level4, 2032, 336, 256, 256);

		if (!buying) {
			// 2 Locks
			bgCam.update();
			batcher.setProjectionMatrix(bgCam.combined);
			// Lock index i runs from currentLvl to lvlMax-1: with currentLvl 2, levels 3 to 5 get
			// a lock centred at 208 + i*480.
			for (int i = 0 + currentLvl; i < lvlMax; i++) {
				batcher.draw(Assets.lock, (240 - 32) + i * 480, 432, 64, 64);
				// The shared font is scaled to 0.5 for the cost label and reset to 1, so other
				// text drawn with it keeps full size.
				Assets.fontBerlin.getData().setScale(0.5f);
				textBounds.setText(Assets.fontBerlin, "Cost: " + cost[i]);
				Assets.fontBerlin.draw(batcher, "Cost: " + cost[i], 240 - textBounds.width / 2 + i * 480, 405);
				Assets.fontBerlin.getData().setScale(1);
			}

			for (int i = 0; i < lvlMax; i++) {
				Assets.berlinBlack.draw(batcher, name[i], i * 480, 650, 480, Align.center, true);
				// Unlocked slots show the play image and locked ones the buy image, both drawn in
				// the play rectangle's area.
				if (i < currentLvl)
					batcher.draw(Assets.play, i * 480 + 112, 230, 256, 80);
				else
					batcher.draw(Assets.buy, i * 480 + 112, 200, 256, 128);
			}

			guiCam.update();
			batcher.setProjectionMatrix(guiCam.combined);
			// Texts

			if (timer.getElapsedTimeSecs() < 3)
				Assets.berlinBlack.draw(batcher, text, 0, 150, 480, Align.center, true);
			else
				text = "";

			// Money
			batcher.draw(Assets.coinAnim.getKeyFrame(0, false), 0, 736, 64, 64);
			Assets.berlinBlack.draw(batcher, "     " + money, 16, 790);

			// The paging arrows are drawn grey; the right one has negative width, which mirrors
			// the arrow texture.
			batcher.setColor(0.6f, 0.6f, 0.6f, 1);
			if (lvl != 1)
				batcher.draw(Assets.arrow, 0 + 7 * -1, 400, 128, 128);
			if (lvl != lvlMax)
				batcher.draw(Assets.arrow, 485, 400, -128, 128);
			// Batch colour persists, so it is reset to white before the back arrow and the dialog
			// drawings.
			batcher.setColor(Color.WHITE);
			batcher.draw(Assets.arrow, 0, 0, 96, 96);
		}
		// 3 Purchase dialog
		else {
			guiCam.update();
			batcher.setProjectionMatrix(guiCam.combined);
			Assets.berlinBlack.draw(batcher, "Cost: " + cost[lvl - 1], 140, 200);
			Assets.berlinBlack.draw(batcher, "Your gold: " + money, 0, 150, 480, Align.center, true);
			Assets.berlinBlack.draw(batcher, "Do you want to purchase\n this stage?", 0, 700, 480, Align.center, true);
			// Agree/Decline
			batcher.draw(Assets.yes, 32, 268);
			batcher.draw(Assets.no, 336, 268);
		}
		batcher.end();

		// The focus actor tweens to (lvl-1)*480 over 0.2 s; for lvl 3 it reaches 960, putting
		// bgCam at 1200, the centre of slot 960..1440.
		focus.addAction(Actions.moveTo((lvl - 1) * 480, 400, 0.2f));
		bgCam.position.set(focus.getX() + 240, focus.getY(), 0);

		// Advancing the stage runs the moveTo action that the next frame's camera position reads.
		stage.act(Gdx.graphics.getDeltaTime());
	}

	private void writeText(String message) {
		// Restarting the timer gives each new message its full 3 seconds.
		timer.start();
		text = message;
	}

	@Override
	public void pause() {
		// Purchases are written to storage when the app is paused.
		Preferences.flush();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batcher.dispose();
		stage.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back and Escape return to the main menu; returning false leaves the event unconsumed.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
			game.setScreen(new MainMenuScreen(game));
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
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
