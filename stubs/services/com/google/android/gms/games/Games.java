// Stand-in for the games service's (Google Play Games) Games entry point: leaderboards that keep
// each one's best submitted score in memory, and the leaderboard screen as an Intent that carries
// the leaderboard's id and best score.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final Api API = new Api();

	private Games() {
	}

	public static final class Leaderboards {
		public static final String LEADERBOARD_SCREEN = "com.google.android.gms.games.VIEW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		public static final String EXTRA_BEST_SCORE = "best_score";

		private static final Map<String, Long> BEST_SCORES = new HashMap<String, Long>();

		private Leaderboards() {
		}

		/**
		 * Keeps the score even when the client is not connected, where the real service needs a
		 * connected client.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = BEST_SCORES.get(leaderboardId);
			if (best == null || score > best) {
				BEST_SCORES.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent(LEADERBOARD_SCREEN).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			Long best = BEST_SCORES.get(leaderboardId);
			if (best != null) {
				intent.putExtra(EXTRA_BEST_SCORE, best.longValue());
			}
			return intent;
		}
	}
}
