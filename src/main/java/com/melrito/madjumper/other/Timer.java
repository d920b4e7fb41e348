package com.melrito.madjumper.other;

/**
 * Stopwatch in whole seconds. A timer never started reads 0, start restarts from 0, time spent
 * paused does not count, and a stopped timer keeps what it read.
 */
public class Timer {
	private long startTime;
	private long stopTime;
	private long pauseTime;
	private boolean running;
	private boolean paused;

	public void start() {
		startTime = System.currentTimeMillis();
		running = true;
		paused = false;
	}

	public void stop() {
		if (running) stopTime = now();
		running = false;
		paused = false;
	}

	public void pause() {
		if (running && !paused) {
			pauseTime = System.currentTimeMillis();
			paused = true;
		}
	}

	/**
	 * Without a pause before it, this changes nothing.
	 */
	public void resume() {
		if (paused) {
			startTime += System.currentTimeMillis() - pauseTime;
			paused = false;
		}
	}

	public boolean isRunning() {
		return running;
	}

	public long getElapsedTimeSecs() {
		long end = running ? now() : stopTime;
		return (end - startTime) / 1000;
	}

	private long now() {
		return paused ? pauseTime : System.currentTimeMillis();
	}
}
