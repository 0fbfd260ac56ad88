/*
 * Drives the game for tests: it launches the game through GlThread and swaps the game's sounds for
 * proxies that record each play. It reaches the current controller and its actors through private
 * fields by reflection. Game time moves only when frames are drawn, so every wait is counted in
 * steps of GlThread.FRAME.
 */
package com.torvinix.android.hero321;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.content.Intent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.torvinix.android.hero321.android.AndroidLauncher;
import com.torvinix.android.hero321.host.GlThread;
import com.torvinix.android.hero321.views.CoverView;

/** Launches the game as Android does and plays it with frames and taps, as a player would. */
final class Player {
	// The sound files in the order that MainGdxGame.create loads them.
	private static final String[] SOUND_FILES = { "attack", "block", "button", "button1", "cd", "damage", "footstep" };

	final AndroidLauncher launcher;
	final MainGdxGame game;
	final GlThread glThread;
	final List<String> soundsPlayed = new ArrayList<String>();

	Player() throws Exception {
		glThread = GlThread.launch();
		launcher = glThread.launcher;
		game = launcher.getGame();
		// Sounds are replaced by position, so SOUND_FILES must list them in load order and hold at
		// least as many names as the game has sounds.
		Array<Sound> sounds = field(game, "sounds");
		for (int i = 0; i < sounds.size; i++) {
			sounds.set(i, recording(SOUND_FILES[i]));
		}
	}

	Player toCover() throws Exception {
		until(() -> game.getScreen() instanceof CoverView, 5);
		return this;
	}

	/** The game screen, after a tap on the cover's start caption while it shows. */
	Player toGame() throws Exception {
		toCover();
		until(() -> this.<Actor>actor("actStart").isVisible(), 1);
		tap("actStart");
		return this;
	}

	/** Seeds the enemy's picks and tells the next one. */
	static int seedEnemyPick(long seed) {
		// Both generators start from the same seed, so the second one's first 1 + nextInt(3)
		// equals the game's next draw, provided the enemy picks with MathUtils.random(1, 3), which
		// computes 1 + nextInt(3).
		MathUtils.random = new RandomXS128(seed);
		return 1 + new RandomXS128(seed).nextInt(3);
	}

	Object controller() throws Exception {
		// CoverView and GameView each hold a field named controller; while the splash shows, this
		// throws NoSuchFieldException.
		return field(game.getScreen(), "controller");
	}

	<T> T actor(String name) throws Exception {
		return field(controller(), name);
	}

	void tap(String actor) throws Exception {
		// A tap costs two frames: one after the press and one after the release.
		glThread.tap(this.<Actor>actor(actor));
	}

	/** Draws frames until the condition holds, failing after the given seconds of game time. */
	void until(Callable<Boolean> condition, float seconds) throws Exception {
		// The condition is tested before each frame, so one that is already true draws no frame;
		// with seconds set to 1, the loop fails after about 60 frames.
		for (float time = 0; !condition.call(); time += GlThread.FRAME) {
			if (time > seconds) {
				fail("still waiting after " + seconds + " s");
			}
			glThread.frame();
		}
	}

	/** The activity that the game started last, or null. */
	Intent lastStarted() {
		// Each call removes the intent it returns from Robolectric's record, so a later call does
		// not see it again.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField sees only one class, so the loop climbs through the superclasses; for
		// example, StageView's private stage is found from a CoverView.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private Sound recording(final String file) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("play")) {
							soundsPlayed.add(file);
						}
						// play returns a long sound id, and returning null there would fail on
						// unboxing, so methods that return long get 0; every play overload is
						// recorded.
						return method.getReturnType() == long.class ? 0L : null;
					}
				});
	}
}
