package com.solviza.ninjajumper2;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

// The high-score table of the difficulty in "levelMode" (0 easy, 1 medium, 2 hard), opened once signed in.
public class LeadboardActivity extends AchievementActivity {
    private static final int LEADERBOARDS[] = { R.string.leaderboard_easy, R.string.leaderboard_medium,
            R.string.leaderboard_hard };

    @Override
    protected Intent getScreenIntent(GoogleApiClient client) {
        // A levelMode outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return Games.Leaderboards.getLeaderboardIntent(client, getString(LEADERBOARDS[levelMode]));
    }
}
