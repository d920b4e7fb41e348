/*
 * Runs one play session as a small state machine. update reads input and advances the world for
 * the current state, and present draws the world and then a heads-up layer through a fixed 480×800
 * GUI camera. The ready state counts down before running starts. While running, tilt, arrow keys
 * or touch are turned into an acceleration for world.update, and the world state is watched for
 * level end or game over. Game over saves score, gold, total height and game count to Preferences,
 * then animates the tallies beside menu and retry buttons. Pause and resume stop and restart the
 * world timers and particle emitters together.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.melrito.madjumper.other.OverlapTester;
import com.melrito.madjumper.other.Timer;

public class GameScreen extends Screen implements InputProcessor {
	/**
	 * State codes held in state; update and present each switch on them, so a new state needs a
	 * case in both.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	public String gameText = "";
	int state;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batcher;
	World.WorldListener worldListener;
	int stage;
	World world;
	WorldRenderer renderer;
	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle quitBounds;
	Rectangle feint;
	Rectangle menu;
	Rectangle retry;
	Rectangle sound;
	/**
	 * Holds the last score seen, so scoreString is rebuilt only when world.score changes; after
	 * game over it is the value saved and drawn.
	 */
	int lastScore;
	String scoreString;
	FPSLogger fpsCounter;
	public boolean tilt; // Tilt or touch
	float lastClick;
	int lvl;
	float textScale;
	/**
	 * Frame counters for the effect icons while two seconds or less of an effect remain; each
	 * skips drawing on every fourth frame so the icon blinks.
	 */
	int powerBlink;
	int downBlink;
	Timer gameOver = new Timer();
	// Gameover stats
	float gScore, gGold, gHeight, gCoin;
	/**
	 * scaleTimer paces how the countdown digits grow in updateReady.
	 */
	Timer timer = new Timer();
	Timer scaleTimer = new Timer();
	int rotation = 0;
	boolean phoneRight;
	/**
	 * Read once when the screen is built, so the phone hint in presentReady uses the count from
	 * before this session.
	 */
	int games = Preferences.get.getInteger("games", 0);
	/**
	 * Set when pausing during the countdown, so resumeGame goes back to READY instead of RUNNING.
	 */
	boolean pausedReady = false;

	/**
	 * The stage argument is one-based and stored zero-based, so stage 1 builds world stage 0;
	 * retry passes stage + 1 to rebuild the same stage. Registering as input processor routes
	 * back, escape and menu keys to keyUp.
	 */
	public GameScreen(Game game, int stage) {
		super(game);
		Gdx.input.setInputProcessor(this);
		state = GAME_READY;
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		// The world calls back here for coin pickups and achievements; achievements are forwarded
		// only on Android.
		worldListener = new World.WorldListener() {
			@Override
			public void coin() {
				Assets.playSound(Assets.coinSound);
			}

			@Override
			public void unlockAchievement(int id) {
				if (Gdx.app.getType() == ApplicationType.Android)
					GameScreen.this.game.unlockAchievement(id);
			};
		};
		this.stage = stage - 1;
		world = new World(worldListener, this.stage);
		// A stored "powerupBought7" of 1 starts bob with one shield, which the HUD shows as lives.
		if (Preferences.get.getInteger("powerupBought7", 0) == 1) {
			world.bob.shield = 1;
		}

		renderer = new WorldRenderer(batcher, world, this.stage);
		// Button areas in GUI coordinates with the origin at bottom left, compared against
		// unprojected touches: pause is the top-right 64 px square, resume and quit are full-width
		// bands at y 400 and 336.
		pauseBounds = new Rectangle(480 - 64, 800 - 64, 64, 64);
		resumeBounds = new Rectangle(0, 400, 480, 64);
		quitBounds = new Rectangle(0, 336, 480, 64);
		feint = new Rectangle(0, 800 - 64, 64, 64);
		menu = new Rectangle(160 / 2, -10, 128, 128);
		retry = new Rectangle(272, 0, 128, 128);
		sound = new Rectangle(0, 0, 96, 96);
		lastScore = 0;
		scoreString = "0";
		fpsCounter = new FPSLogger();

		scaleTimer.start();
		// Tilt is on unless the preference is stored as false.
		if (!Preferences.get.getBoolean("tilt", true))
			tilt = false;
		else
			tilt = true;

	}

	@Override
	public void update(float deltaTime) {
		// A long frame, such as after a stall, moves the world by at most 0.1 s in one step.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		switch (state) {
		case GAME_READY:
			updateReady(deltaTime);
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			updateLevelEnd();
			break;
		case GAME_OVER:
			updateGameOver(deltaTime);
			break;
		}
	}

	/**
	 * Once more than 3 seconds have passed on getSet, bob is lifted from -15 to -14.5 and
	 * launched. Until then textScale grows by 1.2 per second and resets when scaleTimer reads
	 * exactly one second, so each digit starts again at normal size; after half a second the font
	 * scale is about 1.6.
	 */
	private void updateReady(float deltaTime) {
		if (world.starting) {
			if (world.getSet.getElapsedTimeSecs() > 3) {
				state = GAME_RUNNING;
				world.starting = false;
				world.getSet.stop();
				world.bob.position.y = -14.5f;
				world.bob.setVelocity(3);
				world.sparkle(world.bob.position.x, world.bob.position.y);
			} else {
				world.bob.position.y = -15f;
				if (scaleTimer.getElapsedTimeSecs() == 1) {
					scaleTimer.start();
					textScale = 0;
				} else {
					textScale += 1.2f * Gdx.graphics.getDeltaTime();
				}
			}
		}
		// Called in every ready frame, so the world keeps updating and the player can steer during
		// the countdown.
		control(deltaTime);
	}

	private void updateRunning(float deltaTime) {

		// A pause tap returns before control, so the world is not advanced on that frame.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				pauseGame();
				return;
			}

		}
		control(deltaTime);

		if (world.score != lastScore) {
			lastScore = world.score;
			scoreString = "" + lastScore;
		}

		if (world.state == World.WORLD_STATE_NEXT_LEVEL) {
			state = GAME_LEVEL_END;
		}

		if (world.state == World.WORLD_STATE_GAME_OVER) {
			state = GAME_OVER;
			// The highscore check reads "high4" before addScore stores this score.
			if (lastScore >= Preferences.get.getInteger("high4", 0))
				scoreString = "new highscore: " + lastScore;
			else
				scoreString = "score: " + lastScore;

			Preferences.addScore(lastScore);

			// The count is stored before the Android checks read it. The rating prompt comes only
			// on the 7th game and the ad on every 7th (7, 14, 21, ...).
			Preferences.get.putInteger("games", Preferences.get.getInteger("games", 0) + 1);
			Preferences.flush();

			// Post score
			if (Gdx.app.getType() == ApplicationType.Android) {
				game.postScore(lastScore);
				if (Preferences.get.getInteger("games", 0) == 7) {
					game.showRate();
				}

				if (Preferences.get.getInteger("games", 0) % 7 == 0 && Preferences.get.getInteger("games", 0) != 0) {
					game.showAd();
				}
			}

			gameOver.start();
			int money = Preferences.get.getInteger("money", 0);
			// lastScore / 40 is integer division: 1000 or 1039 points both give 25 gold.
			Preferences.get.putInteger("money", Math.round(lastScore / 40) + money);

			// Adds this run's height, truncated, to a lifetime total; updateAchievements reads
			// these totals, so it must run after they are written.
			Preferences.get.putInteger("height", Preferences.get.getInteger("height", 0)
					+ (int) (world.heightSoFar));
			updateAchievements();
			Preferences.flush();
		}
	}

	/**
	 * Turns input into one acceleration value for world.update; positive values go with the left
	 * key and with a touch left of bob. In touch mode the touch x (480 wide) and bob x (world
	 * width 10) are both scaled to 0..1. Touch at 240 gives 0.5, bob at 3 gives 0.3, the
	 * difference 0.2 is positive, so accel is -5.
	 */
	public void control(float deltaTime) {
		if (tilt) {
			if (Gdx.app.getType() == ApplicationType.Android)
				world.update(deltaTime, Gdx.input.getAccelerometerX());
			else {
				float accel = 0;
				if (Gdx.input.isKeyPressed(Keys.DPAD_LEFT))
					accel = 5f;
				if (Gdx.input.isKeyPressed(Keys.DPAD_RIGHT))
					accel = -5f;
				world.update(deltaTime, accel);
			}
		} else {
			if (Gdx.input.isTouched()) {

				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				float accel = 0;
				float offset = 0;

				float screen = touchPoint.x / 480;
				float pos = (world.bob.position.x / 10);

				if (screen - (pos - offset) < 0)
					accel = 5f;
				if (screen - (pos - offset) > 0)
					accel = -5f;
				// Within 0.02 of the finger bob stops accelerating, and within 0.03 he is flagged
				// slow, so he settles instead of overshooting.
				if (Math.abs(screen - (world.bob.position.x / 10)) < 0.02f) {
					accel = 0;
				}

				if (Math.abs(screen - (world.bob.position.x / 10)) < 0.03f) {
					world.bob.slow = true;
				} else {
					world.bob.slow = false;
				}

				// Touches in the outer 8 percent (38.4 px) of either side push fully toward that
				// side, whatever bob's position.
				if (touchPoint.x < 480 * 0.08f) {
					accel = 5f;
				}
				if (touchPoint.x > 480 - 480 * 0.08f) {
					accel = -5f;
				}
				world.update(deltaTime, accel);

			} else {
				// With no touch the world still advances, with zero acceleration.
				world.update(deltaTime, 0);
			}

		}
	}

	/**
	 * Height checks use >, so one run can unlock several at once: a total of 12000 unlocks the
	 * 1000, 5000 and 10000 ones. Game checks use ==, so they fire only on the game that reaches
	 * exactly 10, 50 or 100.
	 */
	public void updateAchievements() {
		if (Preferences.get.getInteger("money", 0) > 5000) {
			game.unlockAchievement(SwarmConsts.Achievement.COLLECTOR_ID);
		}

		if (Preferences.get.getInteger("height", 0) > 1000) {
			game.unlockAchievement(SwarmConsts.Achievement.LONG_TIME_GAMER_ID);
		}

		if (Preferences.get.getInteger("height", 0) > 5000) {
			game.unlockAchievement(SwarmConsts.Achievement.SKY_ID);
		}

		if (Preferences.get.getInteger("height", 0) > 10000) {
			game.unlockAchievement(SwarmConsts.Achievement.TRY_HARD_ID);
		}

		if (Preferences.get.getInteger("height", 0) > 100000) {
			game.unlockAchievement(SwarmConsts.Achievement.DARE2JUMP_ID);
		}

		if (Preferences.get.getInteger("games", 0) == 10) {
			game.unlockAchievement(SwarmConsts.Achievement.NEWBIE_ID);
		}

		if (Preferences.get.getInteger("games", 0) == 50) {
			game.unlockAchievement(SwarmConsts.Achievement.AVERAGE_NOLIFER_ID);
		}

		if (Preferences.get.getInteger("games", 0) == 100) {
			game.unlockAchievement(SwarmConsts.Achievement.JAW_BREAKER_ID);
		}
	}

	/**
	 * Handles at most one button per tap. The sound toggle treats a missing preference as off,
	 * flushes, then plays or pauses the music to match.
	 */
	private void updatePaused() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(resumeBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				resumeGame();
				return;
			}

			if (OverlapTester.pointInRectangle(quitBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				quitToMainMenu();
				return;
			}

			if (OverlapTester.pointInRectangle(sound, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (Preferences.get.getBoolean("sound", false)) {
					Preferences.get.putBoolean("sound", false);
				} else {
					Preferences.get.putBoolean("sound", true);
				}
				Preferences.flush();
				if (Preferences.get.getBoolean("sound", false)) {
					Assets.music.play();
				} else {
					Assets.music.pause();
				}
				return;
			}
		}

	}

	private void quitToMainMenu() {
		// About 40 percent of exits to the menu try to show an ad.
		if (MathUtils.random() < 0.4f) {
			game.showAd();
		}
		game.setScreen(new MainMenuScreen(game));
	}

	/**
	 * Runs for a single frame. It builds a fresh world and renderer for the same stage, carries
	 * over score and lvl, and goes straight back to running. The height is read from the old world
	 * before it is replaced; above 100 the unlock message is shown in the new one.
	 */
	private void updateLevelEnd() {
		int lastLvl = world.lvl;
		float lastHeight = world.heightSoFar;
		world = new World(worldListener, stage);
		renderer = new WorldRenderer(batcher, world, stage);
		world.score = lastScore;
		world.lvl = lastLvl;
		state = GAME_RUNNING;
		world.bob.setVelocity(1);
		Gdx.app.log("", "" + lastLvl);
		if (lastHeight > 100) {
			world.writeText("Congratulations!\nYou just unlocked a\nnew Stage!");
		}
	}

	private void updateGameOver(float deltaTime) {
		// The world keeps updating with no input, so it still animates behind the game-over panel.
		world.update(deltaTime, 0);

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(menu, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				quitToMainMenu();
				return;
			}
			if (OverlapTester.pointInRectangle(retry, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new GameScreen(game, stage + 1));
				return;
			}
		}
	}

	/**
	 * The world is drawn with the renderer's own setup first; the batch is then switched to the
	 * GUI camera, and every present method draws inside the one begin/end pair.
	 */
	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		renderer.render();

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		switch (state) {
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning(deltaTime);
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case GAME_LEVEL_END:
			presentLevelEnd();
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		}
		batcher.end();
	}

	private void presentReady() {
		// For a player's first three games, a phone sprite rocks between about ±50 degrees at 150
		// degrees per second as a tilt hint.
		if (games <= 2) {
			if (rotation > 50)
				phoneRight = false;
			else if (rotation < -50)
				phoneRight = true;

			if (phoneRight) {
				rotation += 150f * Gdx.graphics.getDeltaTime();
			} else {
				rotation -= 150f * Gdx.graphics.getDeltaTime();
			}
			batcher.draw(Assets.phone, 176, 180, 64, 0, 128, 128, 1, 1, rotation);
		}

		if (world.starting) {
			// The digit shown is 3 minus the elapsed seconds, "GO!" at 3 and nothing at 4. The
			// font scale is reset afterwards because the font is shared with every other text.
			if (world.getSet.getElapsedTimeSecs() != 4) {
				Assets.fontBerlin.getData().setScale(1);
				Assets.fontBerlin.getData().scale(textScale);
				if (world.getSet.getElapsedTimeSecs() != 3) {
					Assets.fontBerlin.draw(batcher, ""
							+ (3 - world.getSet.getElapsedTimeSecs()), 0, 460
							+ Assets.fontBerlin.getCapHeight() / 2, 480, Align.center, true);
				} else {
					Assets.fontBerlin.draw(batcher, "GO!", 0, 460 + Assets.fontBerlin.getCapHeight()
							/ 2, 480, Align.center, true);
				}
				Assets.fontBerlin.getData().setScale(1);
			}
		}
	}

	private void presentRunning(float deltaTime) {

		batcher.draw(Assets.pause, 480 - 48, 800 - 48, 48, 48);
		batcher.draw(Assets.border, 176, 800 - 64, 64, 64);
		batcher.draw(Assets.border, 240, 800 - 64, 64, 64);

		// When two seconds or less of a power-up or power-down remain, its icon is drawn on three
		// of every four frames.
		if (world.bob.getPowerTime(world.bob.powerState)
				- (world.powerUpTimer.getElapsedTimeSecs()) <= 2) {
			if (powerBlink % 4 == 0) {
				powerBlink++;
			} else {
				renderActivePower();
				powerBlink++;
			}
		} else {
			renderActivePower();
		}

		if (world.bob.getPowerDownTime(world.bob.downState)
				- (world.downTimer.getElapsedTimeSecs()) <= 2) {
			if (downBlink % 4 == 0) {
				downBlink++;
			} else {
				renderActiveDown();
				downBlink++;
			}
		} else {
			renderActiveDown();
		}

		// The shared font scale is changed for the score and lives, then set back to 1.
		Assets.fontBerlin.getData().setScale(0.7f);
		Assets.fontBerlin.draw(batcher, scoreString, 16, 800);
		Assets.fontBerlin.getData().setScale(0.4f);

		String topText = "Lives: " + world.bob.shield;
		Assets.fontBerlin.draw(batcher, topText, 16, 750);
		Assets.fontBerlin.getData().setScale(1);

		writeText(deltaTime, world.gameText);
	}

	/**
	 * Shows the world's difficulty as a label, with the frame rate, centred near the top.
	 */
	private void updateDebug() {
		String diff = null;
		switch (world.difficulty) {
		case 0:
			diff = "EASY";
			break;
		case 1:
			diff = "NORMAL";
			break;
		case 2:
			diff = "HARD";
			break;
		}
		Assets.fontBerlin.getData().setScale(0.5f);
		Assets.fontBerlin.draw(batcher, "" + diff, 0, 710, 480, Align.center, true);
		Assets.fontBerlin.draw(batcher, "Fps" + Gdx.graphics.getFramesPerSecond(), 0, 660, 480,
				Align.center, true);
		Assets.fontBerlin.getData().setScale(1);
	}

	/**
	 * Draws the current power-up icon inset 8 px in the left border slot at x 176; states not
	 * listed draw nothing.
	 */
	public void renderActivePower() {
		switch (world.bob.powerState) {
		case Bob.POWER_UMBRELLA:
			batcher.draw(Assets.umbrella, 176 + 8, 800 - 56, 48, 48);
			break;
		case Bob.POWER_FAT:
			batcher.draw(Assets.fat, 176 + 8, 800 - 56, 48, 48);
			break;
		case Bob.POWER_JUMPERS:
			batcher.draw(Assets.fat, 176 + 8, 800 - 56, 48, 48);
			break;
		case Bob.POWER_MAGNET:
			batcher.draw(Assets.magnet, 176 + 8, 800 - 56, 48, 48);
			break;
		case Bob.POWER_RAINBOW:
			batcher.draw(Assets.rainbowTrail, 176 + 8, 800 - 56, 48, 48);
			break;
		}
	}

	/**
	 * Same as renderActivePower, for the power-down icon in the right slot at x 240.
	 */
	public void renderActiveDown() {
		switch (world.bob.downState) {
		case Bob.DOWN_WALL:
			batcher.draw(Assets.wall, 240 + 8, 800 - 56, 48, 48);
			break;
		case Bob.DOWN_WEIGHT:
			batcher.draw(Assets.weight, 240 + 8, 800 - 56, 48, 48);
			break;
		}
	}

	/**
	 * Draws the world's message centred at y 600; its size grows with world.textScale on top of
	 * 0.4.
	 */
	private void writeText(float deltaTime, String t) {
		Assets.fontBerlin.getData().setScale(0.4f);
		Assets.fontBerlin.getData().scale(world.textScale);
		Assets.fontBerlin.draw(batcher, t, 0, 600, 480, Align.center, true);
		Assets.fontBerlin.getData().setScale(1);
	}

	private void presentPaused() {
		// 800 / 2 - 192 / 2 = 304 centres the 192 px pause panel vertically.
		batcher.draw(Assets.pauseMenu, 70, 800 / 2 - 192 / 2, 352, 192);
		batcher.draw(Preferences.get.getBoolean("sound", false) ? Assets.soundOn
				: Assets.soundOff, 0, 0, 96, 96);
	}

	private void presentLevelEnd() {
	}

	private void presentGameOver() {

		batcher.draw(Assets.gameOverStats, -5, 100, 480, 364);
		// The default of -1 shows the highscore badge when no "high0" value is stored yet.
		if (lastScore >= Preferences.get.getInteger("high0", -1)) {
			batcher.draw(Assets.highscore, 210, 400, 256 / 2, 72 / 2, 256, 72, 1, 1, -16);
			Assets.mainEffect.draw(batcher, Gdx.graphics.getDeltaTime());
		}
		batcher.draw(Assets.gameOver, 10, 490, 480, 280);

		int mon = Math.round(lastScore / 40); // End money to be received

		float delta = Gdx.graphics.getDeltaTime();

		// Each tally climbs every frame and snaps to its target once reached. Gold rises 1000 per
		// second and score 5000 per second. Height rises ten times its final value per second,
		// about 0.1 s in all; coins rise twice their count per second, about half a second.
		if (gGold < mon) {
			gGold += 1000f * delta;
		} else {
			gGold = mon;
		}

		if (gScore < lastScore) {
			gScore += 5000f * delta;
		} else {
			gScore = lastScore;
		}

		if (gHeight < (int) world.heightSoFar) {
			gHeight += 100f * delta * world.heightSoFar / 10f;
		} else {
			gHeight = (int) world.heightSoFar;
		}

		if (gCoin < world.coin) {
			gCoin += 100f * delta * world.coin / 50f;
		} else {
			gCoin = world.coin;
		}

		Assets.fontBerlin.getData().setScale(0.55f);
		Assets.fontBerlin.draw(batcher, (int) gScore + "", 220, 406);
		Assets.fontBerlin.draw(batcher, (int) gHeight + " meters", 220, 342);
		Assets.fontBerlin.draw(batcher, "+" + (int) gGold + " gold", 215, 275);
		Assets.fontBerlin.draw(batcher, (int) gCoin + "", 220, 200);

		// These sprites sit roughly over the menu and retry rectangles tested in updateGameOver.
		batcher.draw(Assets.arrow, 160 / 2, -10, 128, 128);
		batcher.draw(Assets.retry, 480 - 128 - 80, 0, 100, 100);
	}

	@Override
	public void pause() {
		// Only running or ready play is paused here; a game-over screen is left as it is.
		if (state == GAME_RUNNING || state == GAME_READY) {
			pauseGame();
		}
		world.pause = true;
		Preferences.flush();
		// pauseGame clears the shared particle emitters, so the world's first emitter is added
		// back here unless it is already in the list (compared by identity).
		if (!Assets.particle.getEmitters().contains(world.emitters.get(0), true))
			Assets.particle.getEmitters().add(world.emitters.get(0));
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		world.level.getBg().dispose();
		batcher.dispose();
	}

	/**
	 * From READY the countdown and scale timers are frozen too. Game over is never paused, and all
	 * world timers and effects are paused together.
	 */
	public void pauseGame() {
		if (state == GAME_READY) {
			world.getSet.pause();
			scaleTimer.pause();
			pausedReady = true;
		}
		if (state != GAME_OVER) {
			state = GAME_PAUSED;
			if (Assets.particle.getEmitters() != null)
				Assets.particle.getEmitters().clear();
			world.rainbowFx.pause();
			world.pause = true;
			world.downTimer.pause();
			world.powerUpTimer.pause();
			world.bob.cheatTimer.pause();
		}
	}

	/**
	 * Undoes pauseGame. A pause taken during the countdown returns to READY and calls start on the
	 * countdown and scale timers; otherwise play goes back to RUNNING.
	 */
	public void resumeGame() {
		if (pausedReady) {
			world.getSet.start();
			state = GAME_READY;
			pausedReady = false;
			scaleTimer.start();
		} else {
			state = GAME_RUNNING;
		}
		if (!Assets.particle.getEmitters().contains(world.emitters.get(0), true))
			Assets.particle.getEmitters().add(world.emitters.get(0));
		world.pause = false;
		world.downTimer.resume();
		world.powerUpTimer.resume();
		world.bob.cheatTimer.resume();
		world.rainbowFx.resume();
		world.getSet.resume();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Back, escape or menu pause only during running play, not during the countdown. Returning
	 * false does not consume the key.
	 */
	@Override
	public boolean keyUp(int keycode) {
		if ((keycode == Keys.BACK || keycode == Keys.ESCAPE || keycode == Keys.MENU)
				&& !world.starting && state == GAME_RUNNING) {
			pauseGame();
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Touch callbacks return false; touches are polled in the update methods instead.
	 */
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
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}
}
