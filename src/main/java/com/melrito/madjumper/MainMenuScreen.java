/*
 * Runs the main menu: it draws a background, two drifting clouds, a particle effect, a sound
 * toggle and scene2d images that slide in from the left, and it turns taps into screen changes.
 * Taps reach the screen by two paths. update() polls for fresh touches on fixed rectangles: about,
 * help, exit, options, feint and sound. The InputProcessor callbacks handle play, highscores and
 * store: touchDown records the pressed button in id and enlarges its image, and touchUp calls
 * updateTouch, which opens a screen only if the release lands on that same image. The "sound"
 * preference is shared between the toggle, updateSound and the drawn icon.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.melrito.madjumper.help.HelpScreen;
import com.melrito.madjumper.objects.MenuCloud;
import com.melrito.madjumper.objects.MenuItem;
import com.melrito.madjumper.other.OverlapTester;
import com.melrito.madjumper.other.Timer;
import com.melrito.madjumper.screens.AboutScreen;
import com.melrito.madjumper.screens.HighscoresScreen;
import com.melrito.madjumper.screens.OptionScreen;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends Screen implements InputProcessor {

	/**
	 * Indices 0, 1 and 2 stand for play, highscores and store, because touchDown fetches items by
	 * index, so the add order in the constructor must stay the same.
	 */
	public final List<MenuItem> menuItems = new ArrayList<MenuItem>();
	int emitterIndex;
	float fpsCounter;
	/**
	 * When false, the next touchUp is swallowed and only sets it back to true, so a finger held
	 * down from an earlier screen neither presses a button nor drags the effect.
	 */
	boolean poll = true;
	/**
	 * updateTouch acts only while this is true; pause clears it and resume sets it again.
	 */
	boolean menu = true;
	/**
	 * 5 means no button was pressed; touchDown sets 0, 1 or 2.
	 */
	int id = 5;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle soundBounds;
	Rectangle playBounds;
	Rectangle highscoresBounds;
	Rectangle storeBounds;
	Rectangle exit;
	Rectangle about;
	Rectangle options;
	Rectangle help;
	Rectangle feint;
	Vector3 touchPoint;

	MenuCloud cloud;
	MenuCloud cloud2;
	/**
	 * The 480x800 virtual size matches guiCam, so points unprojected through guiCam can be passed
	 * straight to stage.hit.
	 */
	Stage stage = new Stage(new StretchViewport(480.0f, 800.0f));
	Image play, high, store, logo, sett, ab, hel;

	int particleCount = 10;

	public MainMenuScreen(Game game) {
		super(game);
		Gdx.input.setInputProcessor(stage);
		// Only the last processor set receives events, so touches come to this class and the stage
		// is used only for drawing and hit tests.
		Gdx.input.setInputProcessor(this);
		guiCam = new OrthographicCamera(480, 800);
		// Centering at (240, 400) makes world coordinates run from 0 to 480 and 0 to 800 with the
		// origin at the bottom left, which is the space the bounds rectangles use.
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		soundBounds = new Rectangle(0, 0, 96, 96);
		playBounds = new Rectangle(140, 380, 200, 75);
		highscoresBounds = new Rectangle(10, 305, 450, 75);
		storeBounds = new Rectangle(150, 230, 160, 75);
		exit = new Rectangle(0, 736, 64, 64);
		about = new Rectangle(211, 120, 64, 64);
		options = new Rectangle(136, 120, 64, 64);
		help = new Rectangle(285, 120, 64, 64);
		feint = new Rectangle(97, 120, 64, 64);
		touchPoint = new Vector3();

		cloud = new MenuCloud(40, 400);
		cloud2 = new MenuCloud(479, 200);

		// A finger already down when the screen is built would otherwise fire a button on release.
		if (Gdx.input.isTouched()) {
			poll = false;
		}

		play = new Image(Assets.play);
		play.setWidth(192);
		play.setHeight(64);
		play.setOriginX(0);
		play.setOriginY(0);
		// Images start left of the visible 0..480 range; present() moves them to their resting x.
		play.setX(-128);
		play.setY(386);
		// Setting the origin after the size makes the 1.15 scale in touchDown grow the image
		// around its centre; the earlier zero origins are replaced here.
		play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);

		high = new Image(Assets.highScoresRegion);
		high.setWidth(576);
		high.setHeight(96);
		high.setOriginX(0);
		high.setOriginY(0);
		high.setX(-2000 / 2.5f);
		high.setY(299);
		high.setOrigin(high.getWidth() / 2, high.getHeight() / 2);

		store = new Image(Assets.shop);
		store.setWidth(256);
		store.setHeight(64);
		store.setX(-2000);
		store.setY(225);
		store.setOrigin(store.getWidth() / 2, store.getHeight() / 2);

		logo = new Image(Assets.logo);
		logo.setWidth(512);
		logo.setHeight(284);
		logo.setOriginX(512 / 2);
		logo.setOriginY(284 / 2);
		logo.setX(-6);
		logo.setY(500);
		// Starts fully transparent so the fadeIn in present() reveals it.
		logo.getColor().a = 0;

		sett = new Image(Assets.options);
		sett.setWidth(64);
		sett.setHeight(64);
		sett.setX(-855);
		sett.setY(120);

		ab = new Image(Assets.about);
		ab.setWidth(64);
		ab.setHeight(64);
		ab.setX(-2450);
		ab.setY(120);

		hel = new Image(Assets.help);
		hel.setWidth(64);
		hel.setHeight(64);
		hel.setX(-3190);
		hel.setY(120);

		stage.addActor(play);
		stage.addActor(high);
		stage.addActor(store);
		stage.addActor(logo);
		stage.addActor(sett);
		stage.addActor(ab);
		stage.addActor(hel);

		MenuItem item = new MenuItem(176, 386, 128, 64);
		menuItems.add(item);
		item = new MenuItem(40, 299, 385, 96);
		menuItems.add(item);
		item = new MenuItem(144, 225, 192, 64);
		menuItems.add(item);

		// All emitters are copied into the emitters field, then the effect is cut down to the
		// first one; particleCount becomes 10 + 150 = 160 before effect() applies it.
		Assets.mainEffect.setPosition(240, 650);
		emitters = new Array<ParticleEmitter>(Assets.mainEffect.getEmitters());
		Assets.mainEffect.getEmitters().clear();
		Assets.mainEffect.getEmitters().add(emitters.get(0));
		particleCount += 150;
		effect();
		updateSound();
	}

	/**
	 * Plays the music when "sound" is true and pauses it otherwise; either way nothing happens if
	 * no music is loaded.
	 */
	public void updateSound() {
		if (Preferences.get.getBoolean("sound", false) && Assets.music != null)
			Assets.music.play();
		else if (Assets.music != null)
			Assets.music.pause();
	}

	float scale = 1f;
	float vScale = 0.1f;

	@Override
	public void update(float deltaTime) {

		if (Gdx.input.justTouched()) {
			// Converts screen pixels, where y points down, into camera world coordinates, where y
			// points up.
			guiCam.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));

			if (OverlapTester.pointInRectangle(about, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new AboutScreen(game));
				return;
			}

			if (OverlapTester.pointInRectangle(help, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen(game));
				return;
			}

			if (OverlapTester.pointInRectangle(exit, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				Gdx.app.exit();
				return;
			}

			if (OverlapTester.pointInRectangle(options, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new OptionScreen(game));
				return;
			}
			if (OverlapTester.pointInRectangle(feint, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (Gdx.app.getType() == Application.ApplicationType.Android)
					game.showDashboard();
				else
					Gdx.app.log("SRRY", "GET ANDROID!!");
				return;
			}

			// Has no return, so the clouds still update this frame. The toggle flips the stored
			// flag, writes it out, then starts or pauses the music to match.
			if (OverlapTester.pointInRectangle(soundBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (Preferences.get.getBoolean("sound", false))
					Preferences.get.putBoolean("sound", false);
				else
					Preferences.get.putBoolean("sound", true);

				Preferences.flush();
				updateSound();
			}
		}

		cloud.update(deltaTime);
		cloud2.update(deltaTime);
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);

		guiCam.update();
		batcher.setProjectionMatrix(this.guiCam.combined);
		batcher.disableBlending();
		batcher.begin();

		// Stretches a 320x480 source region over the full 480x800 view; blending stays off for
		// this opaque draw and is switched on again for the sprites.
		batcher.draw(Assets.background, 0f, 0.0f, 480, 800, 0, 0, 320, 480, false, false);

		batcher.end();
		batcher.enableBlending();
		batcher.begin();

		batcher.draw(Assets.cloud, cloud.position.x, cloud.position.y, 220.0f, 110.0f);
		// The negative width, paired with a +220 x offset, mirrors the cloud horizontally while it
		// covers the same 220 units.
		batcher.draw(Assets.cloud, cloud2.position.x + 220.0f, cloud2.position.y, -220.0f, 110.0f);

		Assets.mainEffect.draw(batcher, deltaTime);

		batcher.draw(Preferences.get.getBoolean("sound", false) ? Assets.soundOn : Assets.soundOff, 0.0f, 0.0f, 96.0f, 96.0f);

		// Scale is set back to 1 after each draw because the font data is shared through Assets.
		Assets.berlinBlack.getData().setScale(0.7f);
		Assets.berlinBlack.draw(batcher, "(c)2017 Mad Jumper", 0.0f, 32.0f, 480.0f, Align.center, true);
		Assets.berlinBlack.getData().setScale(1);
		Assets.fontBerlin.getData().setScale(0.8f);
		Assets.fontBerlin.draw(batcher, "X", 10, 798);
		Assets.fontBerlin.getData().setScale(1);

		batcher.end();
		// Targets centre each image horizontally: 240 − 96 = 144 for the 192-wide play image, and
		// 240 − 128 = 112 for the 256-wide store. The 576-wide highscores image lands at −38.
		play.addAction(Actions.moveTo(stage.getWidth() / 2 - 96, 386, 0.3f));
		high.addAction(Actions.moveTo(stage.getWidth() / 2 - 288 + 10, 299, 0.3f));
		store.addAction(Actions.moveTo(stage.getWidth() / 2 - 128, 225, 0.3f));

		logo.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.5f))));

		// scale swings between 0.9 and 1.0 at 0.1 per second and reverses at each bound, so going
		// from 1.0 down to 0.9 takes one second.
		scale += vScale * Gdx.graphics.getDeltaTime();

		if (scale > 1.0f) {
			scale = 1.0f;
			vScale = -vScale;
		}

		if (scale < 0.9f) {
			scale = 0.9f;
			vScale = -vScale;
		}
		sett.addAction(Actions.moveTo(136, 120, 0.4f));
		ab.addAction(Actions.moveTo(211, 120, 0.3f));
		hel.addAction(Actions.moveTo(285, 120, 0.3f));

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void pause() {
		// Puts the effect back at its rest point, saves preferences and clears poll and menu, so a
		// release arriving around the pause is ignored.
		Assets.mainEffect.setPosition(240, 650);
		Preferences.flush();
		this.poll = false;
		this.menu = false;
	}

	@Override
	public void resume() {
		updateSound();
		// Ignores the coming release if a finger is already down on resume.
		if (Gdx.input.isTouched()) {
			this.poll = false;
		} else {
			this.poll = true;
		}

		this.menu = true;
	}

	@Override
	public void dispose() {
		batcher.dispose();
		stage.dispose();
	}

	/**
	 * Called from touchUp with raw screen coordinates.
	 */
	public void updateTouch(int x, int y) {

		if (this.menu) {
			guiCam.unproject(this.touchPoint.set(x, y, 0.0f));

			// A release opens a screen only over the same image that its press chose through id.
			// Each press starts id at 5, so no release acts unless its press was on a button.
			if (stage.hit(touchPoint.x, touchPoint.y, true) == play && this.id == 0) {
				Assets.playSound(Assets.clickSound);
				Assets.loadCharacters();
				game.setScreen(new LevelSelect(game));
			} else if (stage.hit(touchPoint.x, touchPoint.y, true) == high && this.id == 1) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HighscoresScreen(game));
			} else if (stage.hit(touchPoint.x, touchPoint.y, true) == store && this.id == 2) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new Shop(game));
			}
		}
	}

	/**
	 * Emission per second is count / life × 1000, with life in milliseconds: 160 particles with a
	 * 2000 ms life gives 80 per second. A count above the emitter's maximum raises that maximum to
	 * twice the count.
	 */
	public void effect() {
		ParticleEmitter emitter = this.emitters.get(emitterIndex);
		this.particleCount = Math.max(0, this.particleCount);
		if (this.particleCount > emitter.getMaxParticleCount()) {
			emitter.setMaxParticleCount(this.particleCount * 2);
		}

		emitter.getEmission().setHigh(this.particleCount / emitter.getLife().getHighMax() * 1000.0F);
		emitter.getTransparency().setHighMin(1.0F);

		Assets.mainEffect.getEmitters().clear();
		Assets.mainEffect.getEmitters().add(emitter);
	}

	/**
	 * Holds every emitter the effect first had; emitterIndex chooses which one effect() puts back.
	 */
	Array<ParticleEmitter> emitters;

	public void resetMenu() {
	}

	@Override
	public boolean keyDown(int keycode) {
		if ((keycode == Keys.BACK || keycode == Keys.ESCAPE)) {
			if (game.getScreen() != this)
				game.setScreen(new MainMenuScreen(game));
		}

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
		// The three rectangles are tested in order and each match overwrites id, so where the
		// rectangles touch, the later one wins.
		guiCam.unproject(this.touchPoint.set(x, y, 0.0f));
		this.id = 5;
		if (OverlapTester.pointInRectangle(playBounds, touchPoint.x, touchPoint.y)) {
			MenuItem item = this.menuItems.get(0);
			item.down();
			this.id = 0;
			// The scale is undone in touchUp.
			play.setScale(1.15f);
		}

		if (OverlapTester.pointInRectangle(highscoresBounds, touchPoint.x, touchPoint.y)) {
			MenuItem item = this.menuItems.get(1);
			item.down();
			this.id = 1;
			high.setScale(1.15f);
		}

		if (OverlapTester.pointInRectangle(storeBounds, touchPoint.x, touchPoint.y)) {
			MenuItem item = this.menuItems.get(2);
			item.down();
			this.id = 2;
			store.setScale(1.15f);
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (this.poll) {
			this.sleep.start();

			for (int i = 0; i < this.menuItems.size(); ++i) {
				MenuItem item = this.menuItems.get(i);
				// Every item is released, whichever one was pressed.
				item.up();
			}

			updateTouch(x, y);
			// Moves the effect back from wherever touchDragged left it.
			Assets.mainEffect.setPosition(240, 650);
		} else {
			this.poll = true;
		}
		// Scales reset on every release, including swallowed ones.
		play.setScale(1.0f);
		high.setScale(1.0f);
		store.setScale(1.0f);

		return false;
	}

	Timer sleep = new Timer();

	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		guiCam.unproject(this.touchPoint.set(x, y, 0.0f));

		// While the pointer drags, the effect follows the finger; touchUp puts it back at (240,
		// 650).
		if (poll) {
			Assets.mainEffect.setPosition(touchPoint.x, touchPoint.y);
		}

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
