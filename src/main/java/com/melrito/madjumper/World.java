/*
 * Runs one play session of a vertical jumper: it stacks screens of items above the player figure
 * from level grids, moves the figure and items each frame, applies pickups and hazards, and
 * decides when the run ends. update drives each frame. It first moves Bob, which may build the
 * next screen. While the world is running it then checks collisions, game over, timers and the
 * cheat penalty, and after that it animates items and updates difficulty, achievements and height
 * text. Power effects share state through bob.powerState, bob.downState, powerUpTimer and
 * downTimer. heightSoFar feeds difficulty, achievements, item culling and the game-over test.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.melrito.madjumper.levels.LevelEasy;
import com.melrito.madjumper.levels.Levels;
import com.melrito.madjumper.objects.Castle;
import com.melrito.madjumper.objects.Cloud;
import com.melrito.madjumper.objects.Coin;
import com.melrito.madjumper.objects.CoinRainbow;
import com.melrito.madjumper.objects.CoinSuper;
import com.melrito.madjumper.objects.PowerUp;
import com.melrito.madjumper.objects.RainbowTrail;
import com.melrito.madjumper.objects.Shield;
import com.melrito.madjumper.other.OverlapTester;
import com.melrito.madjumper.other.RainbowParticles;
import com.melrito.madjumper.other.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {

	/**
	 * Grid columns map to x = column + 0.5, and each generated screen is WORLD_HEIGHT units tall,
	 * so screen n has its top row at y = 15 * n.
	 */
	public static final float WORLD_WIDTH = 10;
	public static final float WORLD_HEIGHT = 15;

	public static final Vector2 gravity = new Vector2(0, -12);

	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;

	/**
	 * Highest y Bob has reached. It only grows, except that a shield save in checkGameOver resets
	 * it to Bob's current y; the constructor sets it to 0.
	 */
	public float heightSoFar = -15f;
	public int stage;
	public interface WorldListener
    {
        public void coin();
        public void unlockAchievement(int id); 
    }

	public boolean pause = false;
	boolean now = true;

	boolean invulnerable = false;

	/**
	 * While true, updateBob holds Bob's velocity at zero and clears the cheat counters, and
	 * checkGameOver skips its fall-behind test.
	 */
	boolean starting = true;
	
	long lastClick;
	/**
	 * Seconds since the last rainbow trail piece; updateBob adds each frame's delta and
	 * spawnRainbowTrail resets it.
	 */
	float trailTime;
	
	
	/**
	 * y of the newest trail piece; the next piece spawns once Bob is more than 1.52 above it.
	 */
	float lastTrail = 0;

	/**
	 * textTimer clears gameText after 3 s, while powerUpTimer and downTimer end bob.powerState and
	 * bob.downState once Bob's durations for those states pass.
	 */
	Timer textTimer = new Timer();
	Timer getSet = new Timer();
	Timer powerUpTimer = new Timer();
	Timer downTimer = new Timer();

	/**
	 * Read once at construction; when 1, updateCoins boosts Bob whenever the coin count is a
	 * nonzero multiple of 100.
	 */
	int powerBought1;
	
	public final Bob bob;
	public final List<Coin> coins;
	public final List<Shield> shields;
	public final List<CoinSuper> coinsSuper;
	public final List<CoinRainbow> rainbows;
	public final List<RainbowTrail> rainbowTrails; 
	public final List<Cloud> clouds;
	/**
	 * Hazards and power-ups share the PowerUp type, so the list an item sits in, not a field,
	 * decides its effect on collision.
	 */
	public final List<PowerUp> spikes;
	public final List<PowerUp> weight;
	public final List<PowerUp> magnets;
	public final List<PowerUp> fats;
	public final List<PowerUp> walls;
	public final List<PowerUp> lightning;
	public final List<PowerUp> stars;
	public final List<PowerUp> umbrella;
	public final WorldListener listener;
	public final Random rand;
	public int score;
	/**
	 * Number of screens generated so far, starting at 1. At lvl 1 the bonus grid is forced and the
	 * hazard cells (1, 2, 8, 9) place nothing.
	 */
	public int lvl;
	
	public int coin;
	/**
	 * Raised by 0.2 per new screen and by 0.1 in gameOver, and raised no further once it reaches
	 * 1.
	 */
	float lvlDif;
	public int state;
	public String gameText;
	/**
	 * Set to 0 by writeText and grown by 0.1 per second in updateTimers while the text shows.
	 */
	float textScale;

	public Stage level; 
	public Castle castle;
	public Levels levels;
	 
	 
	/**
	 * Index passed to levels.get: 0 at first, 1 from height 250, 2 from height 500.
	 */
	int difficulty;  

	/**
	 * The lists, rand and levels must exist before generateLevel fills the first screen. Bob
	 * starts at (5, -15), centred in the 10-unit width one screen below y = 0.
	 */
	public World(WorldListener listener, int stage) {
		powerBought1 = Preferences.get.getInteger("powerupBought1", 0);
		
		
		bob = new Bob(5f, -15f); 
		coins = new ArrayList<Coin>();
		shields = new ArrayList<Shield>();
		coinsSuper = new ArrayList<CoinSuper>();
		rainbows = new ArrayList<CoinRainbow>();
		rainbowTrails =  new ArrayList<RainbowTrail>();   
		clouds = new ArrayList<Cloud>();
		spikes = new ArrayList<PowerUp>();
		weight = new ArrayList<PowerUp>();
		magnets = new ArrayList<PowerUp>();
		fats = new ArrayList<PowerUp>();
		walls = new ArrayList<PowerUp>();
		lightning = new ArrayList<PowerUp>();
		stars = new ArrayList<PowerUp>();
		umbrella = new ArrayList<PowerUp>();
		this.listener = listener;
		heightSoFar = 0;
		score = 0;  
		lvl = 1;
		state = WORLD_STATE_RUNNING;
		gameText = "";
		rand = new Random();
		level = new Stage(stage + 1);
		levels = new Levels();
		rainbowFx = new RainbowParticles();
		// lvl is 1 here, so the first screen is always the bonus grid with its top row at y = 15.
		generateLevel();
		
		bob.velocity.y = 0;  
		getSet.start();
		setUpSparkle();
	}

	/**
	 * Places one item per grid cell, rows read bottom-up. A cell at row h and column v lands at x
	 * = v + 0.5 (coins 0.4, super coins 0.45) and y = offset - h. For example, at lvl 2 offset is
	 * 30 and cell [3][4] gives (4.5, 27). Cell values without a case place nothing. At most one
	 * cloud is added per call.
	 */
	public void generateLevel() {
		int[][] level = null;

		// The bonus grid is used on the first screen and with roughly 1% chance after that.
		if (Math.random() > 0.99 || lvl == 1) {
			level = LevelEasy.bonus;
			writeText("BONUS!");
		} else {
			level = levels.get(difficulty);
		} 

		// offset is the top y of the screen being built, WORLD_HEIGHT * lvl; lvl 3 gives 45.
		float offset = 0;
		if (bob.position.y < 10f) {
			offset = WORLD_HEIGHT * (lvl);
		} else {
			offset = WORLD_HEIGHT * (lvl);
		}

		for (int h = level.length - 1; h >= 0; h--) {
			
			for (int v = 0; v < level[h].length; v++) { 

				switch (level[h][v]) {
				case 0:
					CoinRainbow rainbow = new CoinRainbow(v + 0.5f, offset - h);
					rainbows.add(rainbow);
					break;
				case 1: 
					if (random() && lvl > 1) {
						PowerUp spike = new PowerUp(v + 0.5f, offset - h);
						spikes.add(spike);
					}
					break; 
				case 2:
					if (random() && lvl > 1) {
						PowerUp weights = new PowerUp(v + 0.5f, offset - h);
						weight.add(weights);
					}
					break;
				case 3:
					PowerUp magnet = new PowerUp(v + 0.5f, offset - h);
					magnets.add(magnet);
					break;
				case 4:
					CoinSuper coinsuper = new CoinSuper(v + 0.45f, offset - h);
					coinsSuper.add(coinsuper);
					break;
				case 5:
					PowerUp fat = new PowerUp(v + 0.5f, offset - h);
					fats.add(fat);
					break;
				case 6:
					PowerUp star = new PowerUp(v + 0.5f, offset - h);
					stars.add(star);
					break;
				case 7:
					Coin coin = new Coin(v + 0.4f, offset - h);
					coins.add(coin);
					break;
				case 8:
					if (random() && lvl > 1) {
						PowerUp wall = new PowerUp(v + 0.5f, offset - h);
						walls.add(wall);
					}
					break;
				case 9:
					if (random() && lvl > 1) {
						PowerUp light = new PowerUp(v + 0.5f, offset - h);
						lightning.add(light);
					}
					break;
				case 10: 
					Shield life = new Shield(v + 0.4f, offset - h); 
					shields.add(life);
					break;
				case 11:
					PowerUp um = new PowerUp(v + 0.5f, offset - h);
					umbrella.add(um);
					break;
				
				}

			}
		}

		// With 50% chance one cloud goes at a random x in [0.5, 10.5) and a y between 1 and 15
		// below the screen top.
		if (Math.random() > 0.5) {
			Cloud cloud = new Cloud((float) (Math.random()) * (WORLD_WIDTH) + 0.5f, (float) (offset - ((1 + Math.random() * 14))));
			clouds.add(cloud);
		}   
	}

	/**
	 * Decides whether a hazard cell is placed: always, unless preference "powerupBought5" is 1, in
	 * which case about nine in ten are placed.
	 */
	public boolean random() {
		if (Preferences.get.getInteger("powerupBought5") == 1) {
			if( Math.random() < 0.9f) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
		
		
	}

	/**
	 * Bob is moved first, so collisions see his new position and any screen built this frame. The
	 * item animations, power-up effects, achievements, difficulty and height text still run after
	 * the world leaves the running state.
	 */
	public void update(float deltaTime, float accelX) { 
		updateBob(deltaTime, accelX);
		// Collisions, game-over checks, timers and the cheat penalty run only while Bob is not hit
		// and the world is still running; the object animations below run in every state.
		if (bob.state != Bob.BOB_STATE_HIT && state != WORLD_STATE_NEXT_LEVEL && state != WORLD_STATE_GAME_OVER) {
			checkCollisions();
			checkGameOver();
			updateTimers();
			updatePenalty();
		}
		
		updateCoins(deltaTime);
		updateShields(deltaTime);
		updateCoinsSuper(deltaTime);
		updateRainbows(deltaTime);
		updateClouds(deltaTime);
		updatePowerups();
		updateAchievements();
		updateDifficulty();
		updateHeightText();
	}

	/**
	 * height is the truncated heightSoFar, so the text is rewritten on every frame it stays at 250
	 * or a multiple of 500, e.g. from 500.0 up to 500.99.
	 */
	private void updateHeightText() {
		int height =  (int) heightSoFar;
		 
		if ((height % 500 == 0 || height == 250) && height!= 0) {
			writeText("" + height + " Meters!");
		}
	}

	/**
	 * Only the exact truncated heights 250 and 500 change the difficulty, on the frames where they
	 * occur.
	 */
	private void updateDifficulty() {
		switch ((int) heightSoFar) {
		case 250:
			difficulty = 1;
			break;
		case 500:
			difficulty = 2;
			break;
		default:
			break;
		}
	}

	/**
	 * Called every frame, so an id is reported on every frame the truncated height equals its
	 * threshold.
	 */
	private void updateAchievements() {
		switch ((int) heightSoFar) {
		case 20:
			listener.unlockAchievement(SwarmConsts.Achievement.STARTER_ID);
			break;
		case 100:
			listener.unlockAchievement(SwarmConsts.Achievement.JUMPER_ID);
			break;
		case 250:
			listener.unlockAchievement(SwarmConsts.Achievement.PRO_JUMPER_ID);
			break;
		case 500:
			listener.unlockAchievement(SwarmConsts.Achievement.NOLIFE_GAMER_ID);
			break;
		case 1000:
			listener.unlockAchievement(SwarmConsts.Achievement.KING_ID);
			break;
		case 5000:
			listener.unlockAchievement(SwarmConsts.Achievement.PRO_H4X_AWESOME_NOLIFE_GAMER_ID);
			break;
		case 10000:
			listener.unlockAchievement(SwarmConsts.Achievement.DEVIL_ID);
			break;
		default:
			break;
		}

	}

	/**
	 * Runs once per cheating flag raised by Bob, which it clears. It places 30 spikes in three
	 * full rows across all 10 columns, 7.5, 8.5 and 9.5 above Bob, e.g. at y 47.5 to 49.5 when Bob
	 * is at 40.
	 */
	public void updatePenalty() {

		if (bob.cheating && state == WORLD_STATE_RUNNING) {
			listener.unlockAchievement(SwarmConsts.Achievement.CHEATER_ID);
			writeText("Don't CHEAT!");
			bob.cheating = false;

			float p = bob.position.y;

			for (int i = 0; i < 10 ; i++) {
				PowerUp spike = new PowerUp(i + 0.5f, 7.5f + p);
				spikes.add(spike);
				PowerUp spike1 = new PowerUp(i + 0.5f, 8.5f + p);
				spikes.add(spike1);
				PowerUp spike2 = new PowerUp(i + 0.5f, 9.5f + p);
				spikes.add(spike2);
			}
		}

	}

	/**
	 * Applied every frame for the current powerState. Magnet pull is 12, or 50 under rainbow when
	 * CoinRainbow.magnet is set.
	 */
	private void updatePowerups() {

		switch (bob.powerState) {
		case Bob.POWER_NONE:
		
			// Bob's size fields are static, so POWER_NONE resets them every frame after POWER_FAT
			// has enlarged them.
			Bob.BOB_WIDTH = 1.2f;
			Bob.BOB_HEIGHT = 1.2f;
			break;
		case Bob.POWER_UMBRELLA: 
			bob.safeFall();
			break;
		case Bob.POWER_FAT: 
			bob.setVelocity(0.35f); 
			Bob.BOB_WIDTH = 2.5f;
			Bob.BOB_HEIGHT = 2.5f;
			break;
		case Bob.POWER_MAGNET:
			magnet(12f); 
			break;
		case Bob.POWER_RAINBOW:
			bob.setVelocity(CoinRainbow.velocity);
			if (bob.position.y - lastTrail > 1.52f) {
				spawnRainbowTrail(trailTime);
			}
			if (CoinRainbow.magnet) {
				magnet(50f);
			}
			break;
		default:
			break;
		}

		// Any lowered jumpVelocity from a down effect is restored as soon as downState returns to
		// DOWN_NONE.
		if (bob.downState == Bob.DOWN_NONE) {
			bob.jumpVelocity = Bob.BOB_JUMP_VELOCITY;
		}

	}

	/**
	 * Each effect timer ends its state only if it was started, and its limit comes from Bob for
	 * the state in force. Ending a power also resets Bob's speed to 1.
	 */
	public void updateTimers() {

		if (textTimer.getElapsedTimeSecs() > 3) {
			gameText = "";
			textTimer.stop();
			textScale = 1f;
		} else {
			// Grows with the real frame delta from Gdx.graphics, not with the update argument.
			textScale += 0.1f * Gdx.graphics.getDeltaTime();
		}

		if (downTimer.getElapsedTimeSecs() >= bob.getPowerDownTime(bob.downState) && downTimer.isRunning()) {
			bob.downState = Bob.DOWN_NONE;
			bob.jumpVelocity = Bob.BOB_JUMP_VELOCITY;
			downTimer.stop();
		}
		if (powerUpTimer.getElapsedTimeSecs() >= bob.getPowerTime(bob.powerState) && powerUpTimer.isRunning()) {
			bob.powerState = Bob.POWER_NONE;
			powerUpTimer.stop();
			bob.speed(1f); 
		}
	}

	/**
	 * Horizontal velocity is -accelX / 10 * BOB_MOVE_VELOCITY, so accelX = -5 moves Bob right at
	 * half BOB_MOVE_VELOCITY.
	 */
	private void updateBob(float deltaTime, float accelX) {
		if (bob.state != Bob.BOB_STATE_HIT && starting) {
			bob.setVelocity(0f); 
		}

		if (bob.state != Bob.BOB_STATE_HIT) { 
			bob.velocity.x = -accelX / 10 * Bob.BOB_MOVE_VELOCITY;
		}
		bob.update(deltaTime);
		 
		heightSoFar = Math.max(bob.position.y, heightSoFar);
	
		trailTime += deltaTime;
		
		// Cheat counters are zeroed so that moves made during the start and under rainbow power
		// never count.
		if (starting || bob.powerState == Bob.POWER_RAINBOW) {
			bob.cheatCountL = 0;
			bob.cheatCountR = 0;
		}
	 
		// The next screen is built 8 units before Bob reaches the top of the current one; at lvl 1
		// that is above y = 7, and the new screen's top row is at 30.
		if (bob.position.y > WORLD_HEIGHT * (lvl) - 8) {
			lvl++;
			generateLevel();
			if (lvlDif < 1) {
				lvlDif += 0.2f;
			}
		}
	}

	/**
	 * Coins receive the strength v, while super coins take only Bob, so v does not change their
	 * pull.
	 */
	private void magnet(float v) {
		int len = coins.size();
		for (int i = 0; i < len; i++) {  
			Coin coin = coins.get(i);
			coin.magnet(bob, v);
		}
		len = coinsSuper.size();
		for (int i = 0; i < len; i++) {
			CoinSuper coinsSupers = coinsSuper.get(i);
			coinsSupers.magnet(bob);
		} 

	}

	/**
	 * Places a trail piece 0.8 below Bob and records its y for the spacing check in
	 * updatePowerups.
	 */
	public void spawnRainbowTrail(float t) { 
		trailTime = 0;
		RainbowTrail rainbowTrail = new RainbowTrail(bob.position.x, bob.position.y - 0.8f);
		rainbowTrails.add(rainbowTrail);
		lastTrail = rainbowTrail.position.y;
	}

	private void updateCoins(float deltaTime) {
		int len = coins.size();
		for (int i = 0; i < len; i++) {
			Coin coin = coins.get(i);
			coin.update(deltaTime);
		}

		// The coin count stays at its multiple of 100 until the next pickup, so the boost is
		// applied on each frame in between.
		if (powerBought1 == 1) {
			if (coin % 100 == 0 && coin != 0) {
				bob.speed(1.8f);
			}
		}
	}

	private void updateCoinsSuper(float deltaTime) {
		int len = coinsSuper.size();
		for (int i = 0; i < len; i++) {
			CoinSuper coinSuper = coinsSuper.get(i);
			coinSuper.update(deltaTime);
		}
	}

	private void updateShields(float deltaTime) {
		int len = shields.size();
		for (int i = 0; i < len; i++) {
			Shield shield = shields.get(i);
			shield.update(deltaTime);
		}
	}

	private void updateRainbows(float deltaTime) {
		int len = rainbows.size();
		for (int i = 0; i < len; i++) {
			CoinRainbow rainbow = rainbows.get(i);
			rainbow.update(deltaTime);
		}
	}

	/**
	 * Clouds more than one screen height below Bob are removed.
	 */
	private void updateClouds(float deltaTime) {
		int len = clouds.size();
		for (int i = 0; i < len; i++) {
			Cloud cloud = clouds.get(i);
			cloud.update(deltaTime);
			if (cloud.position.y < bob.position.y - (WORLD_HEIGHT)) {
				clouds.remove(cloud);
				len = clouds.size();
			}
		}
	}

	private void checkCollisions() {
		checkItemCollisions();
		checkRainbowTrail();
	}

	/**
	 * Trail pieces more than two screen heights below Bob are removed, but only while the rainbow
	 * power is off.
	 */
	private void checkRainbowTrail() {
		int len = rainbowTrails.size();
		for (int i = 0; i < len; i++) {
			RainbowTrail rain = rainbowTrails.get(i);

			if (bob.position.y - rain.position.y > WORLD_HEIGHT * 2 && bob.powerState != Bob.POWER_RAINBOW) {
				rainbowTrails.remove(rain);
				len = rainbowTrails.size(); 
			}
		}
	}

	/**
	 * True when y is more than 10 below the best height; at heightSoFar 50, items below 40 are
	 * dropped.
	 */
	private boolean checkOutside(float y) {
		return heightSoFar - (WORLD_HEIGHT - 5) > y;
	}

	/**
	 * Every list follows one pattern: an overlapping item is removed and its effect applied, any
	 * item left too far below is culled, and len is refreshed after each removal so the bound
	 * tracks the list size.
	 */
	private void checkItemCollisions() {

		// check coins
		int len = coins.size();
		for (int i = 0; i < len; i++) {

			Coin coin = coins.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, coin.bounds)) {
				sparkle(coin.position.x, coin.position.y);
				coins.remove(coin);
				len = coins.size();
				listener.coin();  
			    bob.speed(Coin.velocity); 
				score += Coin.COIN_SCORE;
			
				this.coin++;
			}

			if (checkOutside(coin.position.y)) {
				coins.remove(coin);
				len = coins.size();
			}
		}

		// check coins Super
		len = coinsSuper.size();
		for (int i = 0; i < len; i++) {

			CoinSuper coinSuper = coinsSuper.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, coinSuper.bounds)) {
				sparkle(coinSuper.position.x, coinSuper.position.y);
				coinsSuper.remove(coinSuper);
				len = coinsSuper.size();
				listener.coin();
				coin++;
				bob.speed(1.25f);
				score += CoinSuper.COIN_SCORE;
			}

			if (checkOutside(coinSuper.position.y)) {
				coinsSuper.remove(coinSuper);
				len = coinsSuper.size();
			}
		}

		// check shields (extra lives)
		len = shields.size();
		for (int i = 0; i < len; i++) {

			Shield shield = shields.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, shield.bounds)) {
				shields.remove(shield);
				len = shields.size();
				sparkle(shield.position.x, shield.position.y);
				listener.coin();
				bob.speed(1.2f); 
				// Extra lives are spent in checkGameOver to survive a fall.
				bob.shield++;
				score += Shield.SHIELD_SCORE;
				writeText("Extra Life!");
			}

			if (checkOutside(shield.position.y)) {
				shields.remove(shield);
				len = shields.size();
			}
		}

		// check rainbows
		len = rainbows.size();
		for (int i = 0; i < len; i++) {

			CoinRainbow rainbow = rainbows.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, rainbow.bounds)) {
				rainbows.remove(rainbow);
				len = rainbows.size();
				score += CoinRainbow.COIN_SCORE;
				// The achievement is reported on every rainbow pickup, whatever the power test
				// below returns.
				listener.unlockAchievement(SwarmConsts.Achievement.RAINBOWZ_ID);
				if (bob.isPower(Bob.POWER_RAINBOW)) {
					powerUpTimer.start();
					bob.setPower(Bob.POWER_RAINBOW);
					writeText("RAINBOW!!!");
				}

			}

			if (checkOutside(rainbow.position.y)) {
				rainbows.remove(rainbow);
				len = rainbows.size();
			}
		}

		// fats 
		len = fats.size();
		for (int i = 0; i < len; i++) {

			PowerUp fat = fats.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, fat.bounds)) {
				fats.remove(fat);
				len = fats.size();
				if (bob.isPower(Bob.POWER_FAT)) {
					powerUpTimer.start();
					bob.setPower(Bob.POWER_FAT);
				}
			}

			if (checkOutside(fat.position.y)) {
				fats.remove(fat);
				len = fats.size();
			}
		}

		// umbrella
		len = umbrella.size();
		for (int i = 0; i < len; i++) {

			PowerUp um = umbrella.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, um.bounds)) {
				umbrella.remove(um);
				len = umbrella.size();
				sparkle(um.position.x, um.position.y);

				bob.speed(1f);
				if (bob.isPower(Bob.POWER_UMBRELLA)) {
					powerUpTimer.start();
					bob.setPower(Bob.POWER_UMBRELLA);
				}
			}

			if (checkOutside(um.position.y)) {
				umbrella.remove(um);
				len = umbrella.size();
			}
		}

		// lightning
		len = lightning.size();
		for (int i = 0; i < len; i++) {

			PowerUp light = lightning.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, light.bounds)) {
				lightning.remove(light);
				len = lightning.size();
				bob.speed(0.8f); 
				// Lightning cancels any running power-up and its timer and starts DOWN_LIGHT.
				bob.powerState = Bob.POWER_NONE;
				bob.downState = Bob.DOWN_LIGHT;
				downTimer.start();
				if (powerUpTimer.isRunning()) {
					powerUpTimer.stop();
				}
				gameText = "";

			}

			if (checkOutside(light.position.y)) {
				lightning.remove(light);
				len = lightning.size();
			}
		}

		// spikes
		len = spikes.size();
		for (int i = 0; i < len; i++) {

			PowerUp spike = spikes.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, spike.bounds)) {
				spikes.remove(spike);
				len = spikes.size();

				// A spike pushes Bob down at 2 units per second if he was rising or still.
				if (bob.velocity.y >= 0) {
					bob.velocity.y = -2f;
				}

				// When jumping, Bob is made to die but his state is set back to jump and he is
				// nudged 0.1 down; otherwise he is slowed to 0.7 and nudged 0.1 up.
				if (bob.state == Bob.BOB_STATE_JUMP) {
					bob.die();
					bob.state = Bob.BOB_STATE_JUMP;
					bob.position.y -= 0.1f;
				} else {
					bob.speed(0.7f);
					bob.position.y += 0.1f;
				}

			}

			if (checkOutside(spike.position.y)) {
				spikes.remove(spike);
				len = spikes.size();
			}
		}

		// walls
		len = walls.size();
		for (int i = 0; i < len; i++) {

			PowerUp wall = walls.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, wall.bounds)) {
				walls.remove(wall);
				len = walls.size();
				bob.setVelocity(0.8f);
				// A wall starts DOWN_WALL only when no down effect is active, so it never
				// restarts an existing one.
				if (bob.downState == Bob.DOWN_NONE) {
					downTimer.start();
					bob.downState = Bob.DOWN_WALL;

				}
			}

			if (checkOutside(wall.position.y)) {
				walls.remove(wall);
				len = walls.size();
			}
		}

		// stars
		len = stars.size();
		for (int i = 0; i < len; i++) {

			PowerUp star = stars.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, star.bounds)) {
				stars.remove(star);
				len = stars.size();
				// Stars add the coin score and a 1.9 boost but do not raise the coin count.
				bob.speed(1.9f);
				score += Coin.COIN_SCORE;
				sparkle(star.position.x, star.position.y);

			}

			if (checkOutside(star.position.y)) {
				stars.remove(star);
				len = stars.size();
			}
		}

		// weights
		len = weight.size();
		for (int i = 0; i < len; i++) {

			PowerUp weights = weight.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, weights.bounds)) {
				weight.remove(weights);
				len = weight.size();
				// Weights affect Bob only when no power-up is active. Preference "powerupBought6"
				// gives a milder jump velocity, 10 instead of 8.5.
				if (bob.powerState == Bob.POWER_NONE) {

					bob.downState = Bob.DOWN_WEIGHT;
					writeText("So...Heavy...");

					if (Preferences.get.getInteger("powerupBought6", 0) == 1) {
						bob.jumpVelocity = 10f;
						bob.setVelocity(0.9f);
					} else {
						bob.jumpVelocity = 8.5f;
						bob.setVelocity(0.8f);
					}
					downTimer.start();
				}

			}

			if (checkOutside(weights.position.y)) {
				weight.remove(weights);
				len = weight.size();
			}
		}

		// magnet
		len = magnets.size();
		for (int i = 0; i < len; i++) {

			PowerUp magnet = magnets.get(i);

			if (OverlapTester.overlapRectangles(bob.bounds, magnet.bounds)) {
				magnets.remove(magnet);
				len = magnets.size();
				// Sets powerState directly, replacing any running power and restarting its timer.
				bob.powerState = Bob.POWER_MAGNET;
				powerUpTimer.start();
				bob.speed(1f);

			}

			if (checkOutside(magnet.position.y)) {
				magnets.remove(magnet);
				len = magnets.size();
			}
		}
	}

	/**
	 * Every pickup shares the one particle effect in Assets, so each call restarts it and moves it
	 * to the new spot.
	 */
	public void sparkle(float x, float y) {
		Assets.particle.start();
		Assets.particle.setPosition(x, y);
	}

	/**
	 * Keeps a copy of the effect's emitters, then leaves only the first one on the shared
	 * Assets.particle and tunes its transparency, scale, velocity and gravity. The change is
	 * global to that shared effect.
	 */
	public void setUpSparkle() {

		emitters = new Array(Assets.particle.getEmitters());
		Assets.particle.getEmitters().clear();
		Assets.particle.getEmitters().add(emitters.get(0));
		Assets.particle.getEmitters().get(0).getTransparency().setHighMin(1f);

		Assets.particle.getEmitters().get(0).getXScale().setHigh(1f);
		Assets.particle.getEmitters().get(0).getVelocity().setHigh(-1.5f);
		Assets.particle.getEmitters().get(0).getGravity().setActive(true);
		Assets.particle.getEmitters().get(0).getGravity().setHigh(-1f);
	}

	/**
	 * Records the time and moves the world to NEXT_LEVEL, which stops collision, game-over, timer
	 * and penalty checks in update. lvl and lvlDif are raised only while lvlDif is below 1.
	 */
	public void gameOver() { 
		lastClick = System.currentTimeMillis();
		state = WORLD_STATE_NEXT_LEVEL;
		if (lvlDif  < 1) {
			lvlDif += 0.1f;
			lvl++;
		}
	}
	Array<ParticleEmitter>emitters;
	/**
	 * Restarts the 3-second display window and resets the text scale so the text grows again from
	 * 0.
	 */
	public void writeText(String s) {
		textScale = 0f;
		textTimer.start();
		gameText = s;
	}

	RainbowParticles rainbowFx;

	/**
	 * A fall is detected when Bob is more than 15 below his best height (only once not starting
	 * and above y = 0) or below y = -17 at any time. With no shields the run ends and Bob is sent
	 * down at 25 units per second. A shield instead boosts him and resets heightSoFar to his y so
	 * the test stops firing. For example, at heightSoFar 60 a fall to 44.9 triggers it.
	 */
	private void checkGameOver() {
		if ((heightSoFar - WORLD_HEIGHT > bob.position.y && !starting && this.bob.position.y > 0) || bob.position.y < -17) {

			if (bob.shield <= 0) {
				state = WORLD_STATE_GAME_OVER;
				bob.die();
				pause = true;
				bob.velocity.y = -25;

			} else {

				bob.shield--;
				bob.jumpVelocity = Bob.BOB_JUMP_VELOCITY;
				bob.speed(2.1f);
				writeText("Saved!");
				heightSoFar = bob.position.y;
			}
		}
	}
}
