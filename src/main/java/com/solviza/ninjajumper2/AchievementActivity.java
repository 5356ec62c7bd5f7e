/*
 * Shows the Google Play Games achievements screen. After switching to an immersive full-screen
 * layout, it polls every 100 ms until the game-services client from BaseGameActivity is connected.
 * It then launches the screen from getScreenIntent and closes itself. A failed sign-in shows a
 * message and finishes, which also ends the polling.
 */
package com.solviza.ninjajumper2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class AchievementActivity extends BaseGameActivity {

    public final static String SAVE_NAME = "ACCOMBLISHMENTS";
    public final static String KEY_POINTS = "points";
    public final static String score_save_name = "score_save";
    public final static String best_score_key = "score";
    public final static String ONLINE_STATUS_KEY = "online_status";

    private static int REQUEST_ACHIEVEMENTS = 1001;
    private GoogleApiClient gac;
    protected int levelMode;
    CountDownTimer countTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            // getInt yields 0 when the key is absent, so levelMode stays 0 unless the caller
            // passes it.
            levelMode = extras.getInt("levelMode");
        }

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        setContentView(R.layout.leaderboard);

        setCountdownTimer();
    }

    /**
     * A one-shot 100 ms timer whose onFinish re-arms a new timer, so the connection is checked
     * about ten times a second; countTimer is overwritten on each pass.
     */
    private void setCountdownTimer(){
        countTimer = new CountDownTimer(100, 100){
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                gac = getApiClient();

                if(gac.isConnected()) {
                    startActivityForResult(getScreenIntent(gac),
                            REQUEST_ACHIEVEMENTS);
                    // The activity closes as soon as the screen is launched, so no further timer
                    // is started.
                    finish();
                } else if (!isFinishing()) {
                    setCountdownTimer();
                }
            }
        }.start();
    }

    // the Play Games screen that opens once signed in
    protected Intent getScreenIntent(GoogleApiClient client) {
        return Games.Achievements.getAchievementsIntent(client);
    }

    @Override
    public void onSignInFailed() {
        Toast.makeText(this, "Sign in Failed!", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onSignInSucceeded() {
        Toast.makeText(this, "Sign in Succeeded!", Toast.LENGTH_LONG).show();
    }
}
