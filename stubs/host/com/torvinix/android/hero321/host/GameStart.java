// The start: builds AndroidLauncher with Robolectric the way Android starts an activity, then plays
// Android's GL thread for a few seconds of frames and prints each screen that the game shows.
// Run it with `mvn -q test -Dtest=GameStart` (Surefire takes it for a test only when named).
package com.torvinix.android.hero321.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Screen;
import com.torvinix.android.hero321.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private static final float SECONDS = 4;

	@Test
	public void play() throws Exception {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GlThread glThread = new GlThread(launcher);
		glThread.start();

		Screen shown = null;
		for (float time = 0; time < SECONDS; time += GlThread.FRAME) {
			glThread.frame();
			Screen screen = launcher.getGame().getScreen();
			if (screen != shown) {
				shown = screen;
				System.out.printf("%5.2f s: %s%n", time, screen.getClass().getSimpleName());
			}
		}
	}
}
