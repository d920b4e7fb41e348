package com.melrito.madjumper;

/**
 * The game: starts on the splash screen. Screens take input themselves, so the processor
 * callbacks left open by Game consume nothing.
 */
public class MadJumper extends Game {

	public MadJumper(Android handler) {
		super(handler);
	}

	@Override
	public Screen getStartScreen() {
		return new SplashScreen(this);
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
