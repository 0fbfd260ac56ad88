/*
 * Implemented by GoogleConnectListener, which runs the two ad calls on the UI thread and the rest
 * on the caller's thread.
 */
package com.torvinix.gdx.helper;

/**
 * The game's way out to Android: ads, sharing and the leaderboard.
 */
public interface IAndroidListener {

	void showFirstFullScreen();

	void showBanner(boolean show);

	void shareFacebook(String text);

	void showLeaderboard();

	void submitLeaderBoard(int score, int index);
}
