// The start: builds AndroidLauncher with Robolectric the way Android starts an activity, then plays
// Android's GL thread for a few seconds of frames and prints each screen that the game shows.
// Run it with `mvn -q test -Dtest=GameStart` (Surefire takes it for a test only when named).
package com.torvinix.android.hero321.host;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private static final float SECONDS = 4;

	@Test
	public void play() throws Exception {
		GlThread glThread = GlThread.launch();

		Screen shown = null;
		for (float time = 0; time < SECONDS; time += GlThread.FRAME) {
			glThread.frame();
			Screen screen = glThread.launcher.getGame().getScreen();
			if (screen != shown) {
				shown = screen;
				System.out.printf("%5.2f s: %s%n", time, screen.getClass().getSimpleName());
			}
		}
	}
}
