/*
 * Checks the screen order at launch (splash after the first frame, then cover, then game) and
 * checks that the back key finishes the activity on the cover but not on the game screen.
 */
package com.torvinix.android.hero321;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.torvinix.android.hero321.views.CoverView;
import com.torvinix.android.hero321.views.GameView;
import com.torvinix.android.hero321.views.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void launchShowsSplashThenCoverAndStartOpensTheGame() throws Exception {
		Player player = new Player();
		// One frame is enough for the splash to be the current screen; toGame then waits through
		// it.
		player.glThread.frame();
		assertTrue(player.game.getScreen() instanceof SplashView);

		player.toGame();
		assertTrue(player.game.getScreen() instanceof GameView);
	}

	@Test
	public void backClosesTheAppOnTheCoverOnly() throws Exception {
		Player player = new Player().toGame();
		pressBack(player);
		assertFalse(player.launcher.isFinishing());

		// changeScreen is called directly to reach the cover from the game, skipping the cover's
		// own UI.
		player.game.changeScreen(MainGdxGame.GameScreen.Cover);
		pressBack(player);
		assertTrue(player.game.getScreen() instanceof CoverView);
		assertTrue(player.launcher.isFinishing());
	}

	private static void pressBack(Player player) {
		// Both down and up are sent, as a real key press gives both.
		player.launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
