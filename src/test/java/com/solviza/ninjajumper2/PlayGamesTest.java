/*
 * These Robolectric tests cover the Play Games side of MainActivity: the achievements and
 * leaderboard screens, unlocking, score submission at sign-in, and the rating link. Sign-in is
 * decided when an activity starts, and setSignInRefused makes it fail. Unlocks and scores are read
 * back from the static collections in Games.
 */
package com.solviza.ninjajumper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	@After
	public void acceptSignInAgain() {
		// The refusal flag is static, so it is reset after each test to keep later tests signing
		// in.
		BaseGameActivity.setSignInRefused(false);
	}

	// opens the screen that the game asked for, as the system does, and lets its wait for the client run out
	private static <T extends Activity> T open(Class<T> screen, Intent asked) {
		// setup() runs through onStart, where sign-in succeeds or fails, before the looper is
		// advanced.
		T activity = Robolectric.buildActivity(screen, asked).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	@Test
	public void achievementsOpenAfterSignIn() {
		MainActivity app = Game.start().get();
		app.showAchievements();
		// Once signed in, the screen starts the achievements intent and finishes itself.
		AchievementActivity screen = open(AchievementActivity.class, shadowOf(app).getNextStartedActivity());
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
				shadowOf(screen).getNextStartedActivity().getAction());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refusedSignInUnlocksNothingAndClosesTheAchievements() {
		BaseGameActivity.setSignInRefused(true);
		MainActivity app = Game.start().get();
		// An unlock made while sign-in is refused must not reach Games.
		app.unlockAchievements("refused_achievement");
		assertFalse(Games.Achievements.unlocked.contains("refused_achievement"));

		app.showAchievements();
		AchievementActivity screen = open(AchievementActivity.class, shadowOf(app).getNextStartedActivity());
		// On refusal the test expects a toast, a finishing screen and no screen intent.
		assertEquals("Sign in Failed!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// The same timer object must still be there a second later, so a closed screen starts no
		// new wait.
		CountDownTimer lastWait = screen.countTimer;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame("closed screen still waits for the client", lastWait, screen.countTimer);
	}

	@Test
	public void highScoresOpenTheLeaderboardOfTheMode() {
		MainActivity app = Game.start().get();
		int[] boards = { R.string.leaderboard_easy, R.string.leaderboard_medium, R.string.leaderboard_hard };
		for (int mode = 0; mode < 3; mode++) {
			app.highScores(mode);
			LeadboardActivity screen = open(LeadboardActivity.class, shadowOf(app).getNextStartedActivity());
			Intent board = shadowOf(screen).getNextStartedActivity();
			// The leaderboard id for each levelMode arrives as the leaderboardId extra.
			assertEquals(app.getString(boards[mode]), board.getStringExtra("leaderboardId"));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void achievementIsUnlockedWhenSignedIn() {
		MainActivity app = Game.start().get();
		app.unlockAchievements("first_jump");
		assertTrue(Games.Achievements.unlocked.contains("first_jump"));
	}

	@Test
	public void signInSubmitsTheStoredScoreOfEachDifficultyButZero() {
		// submitted is static, so it is cleared before the stored scores are set.
		Games.Leaderboards.submitted.clear();
		Game.gameInfo().edit().putInt("GameLevel0", 3).putInt("GameScore0_2", 1200).putInt("GameScore0_0", 7)
				.putInt("GameScore1_0", 0).putInt("GameScore2_0", 50).commit();
		MainActivity app = Game.start().get();
		// The expected submissions are 1200 for easy (not the 7 also stored), nothing for medium
		// whose score is 0, and 50 for hard.
		assertEquals(Map.of(app.getString(R.string.leaderboard_easy), 1200L, app.getString(R.string.leaderboard_hard),
				50L), Games.Leaderboards.submitted);
	}

	@Test
	public void ratingOpensTheMarketOrSaysItCannot() {
		MainActivity app = Game.start().get();
		app.popUpRatingDialog();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.solviza.ninjajumper2", market.getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent, so
		// the second call must show the unable-to-reach-market toast.
		shadowOf(app.getApplication()).checkActivities(true);
		app.popUpRatingDialog();
		assertEquals(app.getString(R.string.unable_to_reach_market), ShadowToast.getTextOfLatestToast());
	}
}
