/*
 * Runs the application loop: it forwards platform requests to the Android handler, owns the
 * current screen and drives it with a clamped frame time. create must run before any screen
 * method, since it builds the start screen and registers this object as the input processor.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public abstract class Game implements ApplicationListener, InputProcessor {
	private Screen screen;
	/**
	 * Fixed step length of 1/60 s that present always receives.
	 */
	private float dt = 1.0f / 60.0f;
	private float accu = 0;
	private float delta;
	private float elapsed = 0;
	private Android android;

	public Game(Android handler) {
		android = handler;
	}

	public void showRate() {
		android.showRate();
	}

	public void showFreeGold() {
		android.showFreeGold();
	}

	public void showAd() {
		android.showAd();
	}

	public void restart() {
		android.restart();
	}

	public void showDashboard() {
		android.showDashboard();
	}

	public void showLeaderboards() {
		android.showLeaderboards();
	}

	public void unlockAchievement(int id) {
		android.unlockAchievement(id);
	};
	
	public void loadSwarm() {
		android.loadSwarm();
	}
	
	public void postScore(int lastScore) {
		android.postScore(lastScore);
	}

	public void setScreen(Screen newScreen) {
		// Pauses and disposes the old screen before replacing it, so that screen must not be used
		// afterwards; screen is null until create has run.
		screen.pause();
		screen.dispose();
		screen = newScreen;
	}

	@Override
	public void create() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		screen = getStartScreen();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void render() {
		delta = Gdx.graphics.getDeltaTime();

		// Frames longer than 0.08 s are cut to 0.08, so a 0.1 s frame adds 0.08 to accu and leaves
		// about 0.063 after one step, carried into later frames.
		if (delta > 0.08f) delta = 0.08f;
		accu += delta;
		elapsed += delta;

		// Runs at most one step per frame. update gets the clamped real time since the last step,
		// while present gets the fixed 1/60 s.
		if (accu >= dt) {
			screen.update(elapsed);
			elapsed = 0;
			screen.present(dt);
			accu -= dt;
		}
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning false leaves the key event unconsumed.
		return false;
	}

	public Screen getScreen() {
		return screen;
	}

	public abstract Screen getStartScreen();
}
