package com.melrito.madjumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 480x800 window. Its Android callbacks are a plain stand-in for the phone's
 * ad, rating and leaderboard services: they only log what the game asked for.
 */
public class MadJumperDesktop implements Android {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mad Jumper");
		config.setWindowedMode(480, 800);
		// Game steps the screens with the frame's own delta, so frames are held at a phone's 60
		// per second even where vsync does nothing (as under Xvfb).
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MadJumper(new MadJumperDesktop()), config);
	}

	private void log(String request) {
		Gdx.app.log("Android", request);
	}

	@Override
	public void showRate() {
		log("showRate");
	}

	@Override
	public void showFreeGold() {
		log("showFreeGold");
	}

	@Override
	public void showAd() {
		log("showAd");
	}

	@Override
	public void restart() {
		log("restart");
	}

	@Override
	public void showDashboard() {
		log("showDashboard");
	}

	@Override
	public void showLeaderboards() {
		log("showLeaderboards");
	}

	@Override
	public void unlockAchievement(int id) {
		log("unlockAchievement " + id);
	}

	@Override
	public void loadSwarm() {
		log("loadSwarm");
	}

	@Override
	public void postScore(int lastScore) {
		log("postScore " + lastScore);
	}
}
