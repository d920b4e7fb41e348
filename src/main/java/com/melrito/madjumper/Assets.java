/*
 * Loads every texture, texture region, animation, particle effect, font, music track and sound the
 * game draws or plays, and keeps them in static fields that other code reads directly. Calling
 * load creates three textures from internal files, cuts fixed pixel rectangles out of them, and
 * finally sets the loaded flag. The character animations are cut separately by loadCharacters,
 * which reads the chosen character row from saved preferences, so it can be called again to switch
 * the sprite. playSound gates every sound effect on the saved sound preference.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	public static Animation<TextureRegion> bobJump, bobFall;

	public static Texture background;
	public static Texture characters;
	public static Texture items;
	/**
	 * Row index into the character sheet, read back from preferences in loadCharacters; each row
	 * is 128 pixels tall.
	 */
	private static int charNumber = 0;

	public static TextureRegion buy, use, freegold, shopBack, mainMenu, options, about, help;
	public static TextureRegion logo, highscore, shop, shopTitle, shopMenu, shopPower, level1, level2, level3, level4, level5, shopChar, ready, lock;
	public static TextureRegion arrow, retry, pause, bobHit, platform, cloud, meteor, galax, lava, border, borderWide, highscoreMenu, pauseMenu, gameOverStats;
	public static TextureRegion coinHyper, shield, fat, magnet, light, weight, rainbowTrail, spike, wall, phone, removeAds, checked, feint;
	public static TextureRegion yes, no, play;

	public static TextureRegion star;
	public static Animation<TextureRegion> rainbow;

	public static Animation<TextureRegion> coinAnim, coinSuper;
	public static TextureRegion openFeint;
	public static TextureRegion gameOver;
	public static TextureRegion highScoresRegion;

	public static TextureRegion umbrella;

	public static TextureRegion soundOn, soundOff;

	public static Texture lvl1, lvl2, lvl3, lvl4;

	public static Sound clickSound;
	public static Sound coinSound;

	public static Music music;

	public static ParticleEffect particle;
	public static ParticleEffect mainEffect;

	public static BitmapFont fontBerlin;
	public static BitmapFont berlinBlack;

	/**
	 * Set only as the last step of load, after all assets have been created.
	 */
	public static boolean loaded = false;

	/**
	 * Uses the single-argument Texture constructor, so the texture is built without mipmaps.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	public static Texture loadTexture(String file, boolean mip) {
		return new Texture(Gdx.files.internal(file), mip);
	}

	/**
	 * The character texture must be assigned before loadCharacters runs, because that method cuts
	 * its frames from it.
	 */
	public static void load() {
		background = loadTexture("data/background.png", false);
		// Nearest is the minification filter and Linear the magnification filter, so scaled-up
		// sprites are smoothed while scaled-down ones are sampled without blending.
		background.setFilter(TextureFilter.Nearest, TextureFilter.Linear);

		characters = loadTexture("data/char2.png");
		characters.setFilter(TextureFilter.Nearest, TextureFilter.Linear);

		items = loadTexture("data/items.png", false);
		items.setFilter(TextureFilter.Nearest, TextureFilter.Linear);

		loadCharacters();

		// Each region is (x, y, width, height) in pixels of the items sheet, measured from its
		// top-left corner; several rectangles overlap, such as level4 and coinHyper both starting
		// at 384, 0.
		level1 = new TextureRegion(items, 512, 0, 128, 128);
		level2 = new TextureRegion(items, 512, 128, 128, 128);
		level3 = new TextureRegion(items, 641, 192, 126, 128);
		level4 = new TextureRegion(items, 384, 0, 128, 128);
		level5 = new TextureRegion(items, 576, 448, 128, 128);
		mainMenu = new TextureRegion(items, 0, 448, 600, 220);

		buy = new TextureRegion(items, 640, 128, 127, 63);
		use = new TextureRegion(items, 672, 320, 128, 64);

		freegold = new TextureRegion(items, 512, 320, 160, 64);
		removeAds = new TextureRegion(items, 544, 384, 160, 64);

		shopBack = new TextureRegion(items, 384, 192, 128, 64);
		options = new TextureRegion(items, 256, 192, 64, 64);

		gameOverStats = new TextureRegion(items, 700, 385, 320, 256);
		border = new TextureRegion(items, 64, 64, 64, 64);
		borderWide = new TextureRegion(items, 192, 64, 128, 64);
		highscoreMenu = new TextureRegion(items, 800, 258, 224, 128);

		// shopMenu covers the 256x128 block that shopChar (top 64 rows) and shopPower (next 62
		// rows) split between them.
		shopMenu = new TextureRegion(items, 768, 0, 256, 128);
		shopChar = new TextureRegion(items, 768, 0, 256, 64);
		shopPower = new TextureRegion(items, 768, 64, 256, 62);

		play = new TextureRegion(items, 192, 448, 192, 64);
		shop = new TextureRegion(items, 160, 608, 256, 64);
		openFeint = new TextureRegion(items, 192, 0, 64, 64);
		star = new TextureRegion(items, 256, 0, 64, 64);
		phone = new TextureRegion(items, 320, 0, 64, 64);
		no = new TextureRegion(items, 640, 0, 128, 64);
		yes = new TextureRegion(items, 640, 64, 128, 64);
		shopTitle = new TextureRegion(items, 768, 128, 256, 128);

		pauseMenu = new TextureRegion(items, 670, 864, 352, 160);
		ready = new TextureRegion(items, 670, 800, 352, 64);

		gameOver = new TextureRegion(items, 768, 673, 256, 128);
		highScoresRegion = new TextureRegion(items, 0, 512, 576, 96);
		logo = new TextureRegion(items, 0, 704, 548, 284);
		soundOff = new TextureRegion(items, 0, 0, 64, 64);
		soundOn = new TextureRegion(items, 64, 0, 64, 64);
		arrow = new TextureRegion(items, 0, 64, 64, 63);
		retry = new TextureRegion(items, 128, 64, 64, 64);
		pause = new TextureRegion(items, 128, 0, 64, 64);
		cloud = new TextureRegion(items, 0, 128, 128, 64);
		meteor = new TextureRegion(items, 0, 192, 96, 64);
		galax = new TextureRegion(items, 128, 128, 96, 64);
		lava = new TextureRegion(items, 96, 192, 96, 64);
		rainbowTrail = new TextureRegion(items, 128, 320, 64, 64);
		lock = new TextureRegion(items, 0, 256, 64, 64);
		umbrella = new TextureRegion(items, 320, 384, 64, 64);
		about = new TextureRegion(items, 64, 256, 64, 64);
		help = new TextureRegion(items, 128, 256, 64, 64);
		checked = new TextureRegion(items, 192, 257, 64, 63);
		feint = new TextureRegion(items, 192, 192, 64, 64);

		coinHyper = new TextureRegion(items, 384, 0, 64, 64);
		shield = new TextureRegion(items, 384, 128, 64, 64);
		light = new TextureRegion(items, 320, 128, 64, 64);
		spike = new TextureRegion(items, 0, 384, 64, 64);
		weight = new TextureRegion(items, 64, 384, 64, 64);
		magnet = new TextureRegion(items, 128, 385, 64, 63);
		fat = new TextureRegion(items, 192, 384, 64, 64);
		wall = new TextureRegion(items, 256, 384, 64, 64);

		highscore = new TextureRegion(items, 545, 670, 224, 64);
		// Five frames at 0.1 each give a full cycle of 0.5, twice as fast as coinAnim below, whose
		// five frames at 0.2 take 1.0.
		coinSuper = new Animation(0.1f, new TextureRegion(items, 192, 320, 64, 64), new TextureRegion(items, 256, 320, 64, 64), new TextureRegion(items, 320, 320, 64, 64), new TextureRegion(
		        items, 384, 320, 64, 64), new TextureRegion(items, 448, 320, 64, 64));

		coinAnim = new Animation(0.2f, new TextureRegion(items, 256, 257, 64, 63), new TextureRegion(items, 320, 256, 64, 64), new TextureRegion(items, 384, 256, 64, 64), new TextureRegion(items,
		        448, 256, 64, 64), new TextureRegion(items, 512, 256, 64, 64));

		// Two frames at 0.2 each, so the rainbow alternates every 0.2.
		rainbow = new Animation(0.2f, new TextureRegion(items, 0, 320, 64, 64), new TextureRegion(items, 64, 320, 64, 64));

		particle = new ParticleEffect();
		// The first file is the effect definition and the second is the directory its images are
		// loaded from.
		particle.load(Gdx.files.internal("data/particles/sparkle"), Gdx.files.internal("data/particles/"));

		mainEffect = new ParticleEffect();
		mainEffect.load(Gdx.files.internal("data/particles/rain.p"), Gdx.files.internal("data/particles/"));

		fontBerlin = new BitmapFont(Gdx.files.internal("data/berlin.fnt"), Gdx.files.internal("data/berlin.png"), false);
		fontBerlin.getRegion().getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Linear);

		berlinBlack = new BitmapFont(Gdx.files.internal("data/berlinblack.fnt"), Gdx.files.internal("data/berlinblack.png"), false);
		berlinBlack.getRegion().getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Linear);

		music = Gdx.audio.newMusic(Gdx.files.internal("data/music.mp3"));
		// Music loops at half volume; it is created here but not started.
		music.setLooping(true);
		music.setVolume(0.5f);

		coinSound = Gdx.audio.newSound(Gdx.files.internal("data/coin1.ogg"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));

		// Marks completion only after every earlier step succeeded; an exception partway through
		// leaves it false.
		loaded = true;
	}

	/**
	 * Reports readiness from clickSound rather than the loaded flag; clickSound is assigned near
	 * the end of load, so this turns true once that assignment has run.
	 */
	public static boolean getLoaded() {
		return clickSound != null;
	}

	/**
	 * Re-reading the preference lets the shop switch characters by calling this again without
	 * reloading the whole sheet.
	 */
	public static void loadCharacters() {
		charNumber = Preferences.get.getInteger("charNumber", 0);
		// The row offset is charNumber * 128, so character 2 uses y = 256; jump frames take
		// columns 0 and 128, fall frames columns 256 and 384, each shown for 0.2.
		bobJump = new Animation(0.2f, new TextureRegion(characters, 0 * 128, charNumber * 128, 128, 128), new TextureRegion(characters, 1 * 128, charNumber * 128, 128, 128));
		bobFall = new Animation(0.2f, new TextureRegion(characters, 2 * 128, charNumber * 128, 128, 128), new TextureRegion(characters, 3 * 128, charNumber * 128, 128, 128));
	}

	/**
	 * Plays nothing when the sound is null or when the "sound" preference is false, which is also
	 * the default when it was never saved.
	 */
	public static void playSound(Sound sound) {
		if (sound != null) {
			if (Preferences.get.getBoolean("sound", false)) sound.play();
		}
	}
}
