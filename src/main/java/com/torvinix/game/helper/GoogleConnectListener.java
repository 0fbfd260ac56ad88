/*
 * Keeps one GoogleApiClient whose connection follows the activity: onStart connects and onStop
 * disconnects. A failed connect keeps its ConnectionResult and opens its sign-in screen, and a
 * RESULT_OK reply from that screen connects again. Leaderboard calls act only while connected, and
 * showLeaderboard falls back to the stored sign-in screen. Ad calls and the pause, resume and
 * destroy forwards go to the AdmobAdsListener from setAds, which must be set before any of them
 * run.
 */
package com.torvinix.game.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torvinix.gdx.helper.IAndroidListener;

/**
 * The game's IAndroidListener: holds the games-service connection (sign-in and leaderboards), shares
 * through Android's share intent and hands ad calls to the AdmobAdsListener on the UI thread.
 */
public class GoogleConnectListener implements IAndroidListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * These are the request codes of the two screens started for a result; only REQUEST_SIGN_IN is
	 * acted on in onActivityResult.
	 */
	public static final int REQUEST_SIGN_IN = 9001;
	public static final int REQUEST_LEADERBOARD = 9002;

	// Index 0 is the level leaderboard that game over submits to.
	private static final String[] LEADERBOARD_IDS = { "hero321-levels" };

	private Activity activity;
	private GoogleApiClient client;
	private AdmobAdsListener ads;
	// The sign-in screen of the last connection that needed the user, until one succeeds.
	private ConnectionResult signInScreen;

	public GoogleConnectListener(Activity activity) {
		this.activity = activity;
		client = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API)
				.build();
	}

	public void setAds(AdmobAdsListener ads) {
		this.ads = ads;
	}

	// Sign-in

	@Override
	public void onConnected(Bundle connectionHint) {
		// Clearing the stored result stops showLeaderboard from reopening a sign-in screen once
		// the client is connected.
		signInScreen = null;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		signInScreen = result;
		showSignInScreen();
	}

	private void showSignInScreen() {
		try {
			signInScreen.startResolutionForResult(activity, REQUEST_SIGN_IN);
		} catch (IntentSender.SendIntentException e) {
			// The screen could not start: try to connect again.
			client.connect();
		}
	}

	// Activity lifecycle, forwarded by the launcher

	public void onStart() {
		client.connect();
	}

	public void onStop() {
		client.disconnect();
	}

	public void onActivityResult(int request, int response, Intent data) {
		// A cancelled sign-in leaves signInScreen set, so the next showLeaderboard opens it again.
		if (request == REQUEST_SIGN_IN && response == Activity.RESULT_OK) {
			client.connect();
		}
	}

	public void onPause() {
		ads.getAdView().pause();
	}

	public void onResume() {
		ads.getAdView().resume();
	}

	public void onDestroy() {
		ads.getAdView().destroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		// Nothing held here outlives the activity: the connection starts again in onStart.
	}

	// IAndroidListener

	@Override
	public void showFirstFullScreen() {
		// The game calls this from libgdx's render thread, so the ad call is posted to the UI
		// thread that AdmobAdsListener requires; showBanner does the same.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ads.showFirstFullScreen();
			}
		});
	}

	@Override
	public void showBanner(final boolean show) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ads.showBanner(show);
			}
		});
	}

	@Override
	public void shareFacebook(String text) {
		// Any app that accepts plain text can receive the text; the user picks one in a chooser
		// that has no title.
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, null));
	}

	@Override
	public void showLeaderboard() {
		// When connected, this opens leaderboard 0. When not connected but a failed connect is
		// stored, it shows that sign-in screen. Otherwise, as while the first connect is still
		// running, the call does nothing.
		if (client.isConnected()) {
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client, LEADERBOARD_IDS[0]),
					REQUEST_LEADERBOARD);
		} else if (signInScreen != null) {
			showSignInScreen();
		}
	}

	@Override
	public void submitLeaderBoard(int score, int index) {
		// Scores sent while not connected are dropped; index must be 0, the only entry in
		// LEADERBOARD_IDS.
		if (client.isConnected()) {
			Games.Leaderboards.submitScore(client, LEADERBOARD_IDS[index], score);
		}
	}
}
