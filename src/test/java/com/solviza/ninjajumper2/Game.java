/*
 * Test helpers shared by the Robolectric tests. start() gives every media player source a default
 * MediaInfo and runs AsyncTasks inline, then builds MainActivity through setup(). onWifi fakes an
 * active Wi-Fi link. The preference getters open GameInfo for flags and scores and the default
 * store for ads. menuLine and touchLine read and tap the running MenuLayer.
 */
package com.solviza.ninjajumper2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts the game as the launcher does, once the host knows the game's sounds and runs AsyncTasks at once.
final class Game {
	static ActivityController<MainActivity> start() {
		// ShadowMediaPlayer needs MediaInfo for each data source, and this provider answers for
		// any source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Work queued on AsyncTask runs on the calling thread, so the ad sync the tests check is
		// done when setup() returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static void onWifi() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences gameInfo() {
		return context().getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
	}

	static SharedPreferences adPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	static String menuLine(int line) {
		// Assumes the menu layer is the scene's first child and that its labels are its first
		// seven children, in line order.
		MenuLayer menu = (MenuLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
		return ((CCLabel) menu.getChildren().get(line)).getString();
	}

	// a finger lifted on menu line 0 to 6, counted from the top of the screen
	static void touchLine(MainActivity app, int line) {
		ViewGroup mainLayout = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		float y = (line + 0.5f) * G.display_h / 7;
		// The touch is an ACTION_UP at x 10, sent to the first child of the content's first
		// layout.
		mainLayout.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
	}
}
