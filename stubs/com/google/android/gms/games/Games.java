/*
 * Stand-in for Play Games' Games (a game service, not rebuilt here): the screens are plain intents, and what reaches
 * the service (unlocked achievements, submitted scores) is kept here, where a run can read it.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final class Achievements {
		public static final Set<String> unlocked = new HashSet<>();

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}
	}

	public static final class Leaderboards {
		public static final Map<String, Long> submitted = new HashMap<>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// This keeps the last score. The real leaderboard keeps each player's best.
			submitted.put(leaderboardId, score);
		}
	}
}
