/*
 * Robolectric tests of the Android side as the player meets it: the banner in the launcher's
 * layout, the share chooser opened by the cover's FB caption, and the sign-in then leaderboard
 * path of the cover's LB caption.
 */
package com.torvinix.android.hero321;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torvinix.game.helper.GoogleConnectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {

	@Test
	public void bannerIsLoadedAndShownOverTheGameAtLaunch() throws Exception {
		Player player = new Player().toCover();
		ViewGroup layout = (ViewGroup) player.launcher.findViewById(android.R.id.content);
		// The banner is expected as the second child of the first view in the activity's content.
		View banner = ((ViewGroup) layout.getChildAt(0)).getChildAt(1);

		assertEquals(View.VISIBLE, banner.getVisibility());
		// AdSize.BANNER is 50 dp tall, and 50 dp is 50 px at Robolectric's default mdpi density.
		assertEquals(50, banner.getHeight());
	}

	@Test
	public void fbOnTheCoverSharesTheCoverText() throws Exception {
		Player player = new Player().toCover();
		player.tap("actFB");

		// lastStarted gives the chooser intent, and the send intent that shareFacebook built sits
		// inside it as EXTRA_INTENT.
		Intent send = player.lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Hero321 is very fun.", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void lbSignsInFirstThenOpensTheLeaderboard() throws Exception {
		Player player = new Player().toCover();
		// onStart has opened the sign-in screen once already.
		shadowOf(player.launcher).getNextStartedActivityForResult();

		// The client is not connected yet, so showLeaderboard reopens the stored sign-in screen
		// instead of the leaderboard.
		player.tap("actLB");
		IntentForResult signIn = shadowOf(player.launcher).getNextStartedActivityForResult();
		assertEquals(GoogleApiClient.SIGN_IN_SCREEN, signIn.intent.getAction());
		assertEquals(GoogleConnectListener.REQUEST_SIGN_IN, signIn.requestCode);

		// RESULT_OK for REQUEST_SIGN_IN reaches onActivityResult, which connects, so the second
		// tap finds the client connected.
		shadowOf(player.launcher).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		player.tap("actLB");
		IntentForResult leaderboard = shadowOf(player.launcher).getNextStartedActivityForResult();
		assertEquals(Games.Leaderboards.LEADERBOARD_SCREEN, leaderboard.intent.getAction());
		assertEquals(GoogleConnectListener.REQUEST_LEADERBOARD, leaderboard.requestCode);
	}
}
