package com.melrito.madjumper;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.mockito.invocation.Invocation;
import org.mockito.stubbing.Answer;

/**
 * Runs MadJumper on libGDX's headless backend the way a backend does (create, then one render a
 * frame), with a GL that draws nothing, a 480x800 screen at 60 frames a second unless a test sets
 * others, and touches and keys given by the test. Preferences go to a temporary folder and are
 * cleared by reset().
 */
public class GameHarness {
	static final Touches input = new Touches();
	static Android android;
	static MadJumper game;
	/** Sprite batches made and not yet disposed: each compiles one shader program. */
	static int batches;
	static float delta = 1 / 60f;
	static int width = 480, height = 800;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		try {
			// Headless preferences live under the home folder; this path leads from there to a
			// new temporary folder.
			config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
					.relativize(Files.createTempDirectory("madjumper")) + "/";
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenAnswer(invocation -> ++batches);
		doAnswer(invocation -> batches--).when(gl).glDeleteProgram(anyInt());
		Answer<Void> ok = invocation -> {
			invocation.<IntBuffer> getArgument(2).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return width;
			}

			@Override
			public int getHeight() {
				return height;
			}

			@Override
			public float getDeltaTime() {
				return delta;
			}
		};
		Gdx.input = input;
	}

	/**
	 * Clears the stored preferences and gives the game a new recording Android.
	 */
	static void reset() {
		Preferences.get.clear();
		Preferences.flush();
		android = mock(Android.class);
		input.keys.clear();
		delta = 1 / 60f;
		width = 480;
		height = 800;
	}

	/**
	 * Starts the game and plays the splash through to the main menu, its buttons slid in.
	 */
	static MadJumper start() {
		game = new MadJumper(android);
		game.create();
		while (!(game.getScreen() instanceof MainMenuScreen))
			game.render();
		frames(60);
		return game;
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	static Screen screen() {
		return game.getScreen();
	}

	/**
	 * A press and release at x, y of the 480x800 view (y up), as a finger does: the press is
	 * seen in one frame, the release before the next.
	 */
	static void tap(float x, float y) {
		input.x = (int) x;
		input.y = (int) (800 - y);
		input.touched = input.justTouched = true;
		processor().touchDown(input.x, input.y, 0, 0);
		game.render();
		input.touched = input.justTouched = false;
		processor().touchUp(input.x, input.y, 0, 0);
		frames(2);
	}

	static void key(int keycode) {
		processor().keyDown(keycode);
		processor().keyUp(keycode);
		frames(2);
	}

	/**
	 * The text both fonts draw in the next frame, in the order drawn.
	 */
	static List<String> textDrawn() {
		BitmapFont berlin = Assets.fontBerlin, black = Assets.berlinBlack;
		Assets.fontBerlin = spy(berlin);
		Assets.berlinBlack = spy(black);
		List<Invocation> draws = new ArrayList<>();
		game.render();
		draws.addAll(mockingDetails(Assets.fontBerlin).getInvocations());
		draws.addAll(mockingDetails(Assets.berlinBlack).getInvocations());
		Assets.fontBerlin = berlin;
		Assets.berlinBlack = black;
		draws.sort(Comparator.comparingInt(Invocation::getSequenceNumber));
		List<String> text = new ArrayList<>();
		for (Invocation draw : draws)
			if (draw.getMethod().getName().equals("draw"))
				text.add(draw.getArgument(1).toString());
		return text;
	}

	private static InputProcessor processor() {
		return input.getInputProcessor();
	}

	static class Touches extends MockInput {
		int x, y;
		boolean touched, justTouched;
		final java.util.Set<Integer> keys = new java.util.HashSet<>();
		private InputProcessor processor;

		@Override
		public int getX() {
			return x;
		}

		@Override
		public int getY() {
			return y;
		}

		@Override
		public boolean isTouched() {
			return touched;
		}

		@Override
		public boolean justTouched() {
			return justTouched;
		}

		@Override
		public boolean isKeyPressed(int key) {
			return keys.contains(key);
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}
	}
}
