/*
 * Runs a cocos2d game inside an Android activity that also manages AdMob banner and interstitial
 * ads, background music, and Play Games achievements and leaderboards. onCreate stacks the GL
 * surface and a banner container in one RelativeLayout, resolves ad unit ids, starts the
 * background ad tasks, fills the scaling and sound fields of G, and launches a MenuLayer scene.
 * Game code drives ads through the static showAdviewBanner, which uses the static app, mainLayout,
 * bannerView and adParams that onCreate must set first. Every view change is posted to the UI
 * thread. The lifecycle callbacks pause and resume the ad view, the current background track and
 * the director together.
 */
package com.solviza.ninjajumper2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends BaseGameActivity {
	// admob ad unit id
	public static String INTERSTITIAL_AD_UNIT_ID = "";

	public String BANNER_AD_UNIT_ID = "";

	public static final int REQUEST_ACHIEVEMENTS = 1;
	private CCGLSurfaceView mGLSurfaceView;
	/**
	 * Set at the start of onCreate; the static ad helpers and listeners reach the activity only
	 * through this field.
	 */
	public static MainActivity app;
	public AdSize adSize = AdSize.BANNER;
	// ------------------------------------------------------------------------------------admob support
	private static ViewGroup bannerView;
	// ------------------------------------------------------------------------------------ad net synchronization
	private DownloadAd dad;
	private static RelativeLayout mainLayout;
	private static RelativeLayout.LayoutParams adParams;

	private AdView adView;
	private static InterstitialAd interstitial;
	/**
	 * True from an initInterstitial request until that ad is shown or fails to load, so a pending
	 * ad is not replaced by a new one.
	 */
	private static boolean stillLoading = false;
	// control interval
	private static int showInterstitialADIntervalInit = 10;
	/**
	 * Countdown of type-2 calls before a reload. Starting at 6, calls one to six count it down to
	 * 0 and the seventh requests a new interstitial; after that it resets to 10, so the next
	 * reload comes on the eleventh call.
	 */
	private static int showInterstitialADInterval = 6;


	int dmWidth = 0;
	int dmHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		app = this;

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dmHeight = dm.heightPixels;
		dmWidth = dm.widthPixels;
		// Pixels divided by density give dp, e.g. 1920 px at density 3.0 is 640 dp.
		int screenWidth = (int) (dmWidth / dm.density);// 屏幕宽度（dp，如320dp）
		int screenHeight = (int) (dmHeight / dm.density);// 屏幕高度（dp，如533dp）
		// Measured in the current orientation, so a 640x360 dp landscape screen gets the medium
		// rectangle, while the same phone held in portrait does not.
		if (screenWidth >= 592 && screenHeight >= 360) {
			adSize = AdSize.MEDIUM_RECTANGLE;
		}
		this.mGLSurfaceView = new CCGLSurfaceView(this);
		mainLayout = new RelativeLayout(this);
		// The GL view is added first, so the banner container added later by showBanner is drawn
		// on top of it.
		setContentView(mainLayout);
		mainLayout.addView(mGLSurfaceView);
		// ---------------------------------------------------------------------------banner placement

		adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both sizes currently get the same placement: top edge, centred horizontally.
		if (adSize == AdSize.MEDIUM_RECTANGLE) {
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		// Empty container that receives the AdView once it loads; showBanner and hideBanner attach
		// and detach this container, not the AdView.
		bannerView = new LinearLayout(this);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Comma-separated list where index 0 is the banner id and index 2 the interstitial id.
		// "a,b,c" gives banner a and interstitial c. "a,," splits to just ["a"] because split
		// drops trailing empties, so only the banner changes. A value without a comma is ignored.
		String ad_ids = preferences.getString("adv_txt_admobidlist", "");

		String admobid_banner = getResources().getString(R.string.admob_banner_id);
		String admobid_interstital = getResources().getString(R.string.admob_interstitials_id);
		if (ad_ids != null && (ad_ids.indexOf(",") != -1)) {
			String[] adidlist = ad_ids.split(",");
			if (adidlist[0] != null) {
				admobid_banner = adidlist[0];
			}
			if (adidlist.length > 2 && adidlist[2] != null) {
				admobid_interstital = adidlist[2];
			}
		}
		// admob ad unit id
		BANNER_AD_UNIT_ID = admobid_banner;
		INTERSTITIAL_AD_UNIT_ID = admobid_interstital;

		// An empty id, such as from ",b,c", skips the banner task, so adView stays null and the
		// lifecycle methods skip it.
		if (!BANNER_AD_UNIT_ID.equals("")) {

			AdmobBannerTask abt = new AdmobBannerTask();
			abt.execute();

		}
		// Always started; the task itself checks the resource id, not the resolved one, before
		// building a request.
		new AdmobInterstitialsTask().execute();

		// Does nothing unless the active network is Wi-Fi.
		startTheSynchronization();

		// Main logic
		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(this.mGLSurfaceView);

		director.setAnimationInterval(0.0);
		DisplayMetrics dm2 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm2);

		G.display_w = dm2.widthPixels;
		G.display_h = dm2.heightPixels;

		// Design size is 1280x800 and the larger ratio wins. For 1920x1080, 1.5 beats 1.35, giving
		// a logical size of 1280x720, so one axis matches the design and the other is no larger.
		G.scale = Math.max(G.display_w / 1280f, G.display_h / 800f);
		G.width = G.display_w / G.scale;
		G.height = G.display_h / G.scale;

		SharedPreferences sp = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);

		// Both default to on when the game has never saved a choice.
		G.music = sp.getBoolean("music", true);
		G.sound = sp.getBoolean("sound", true);

		// Each launch picks one of two menu tracks and, independently, one of two game tracks,
		// each with even odds.
		if ((Math.random() * 100) > 50) {
			G.soundMenu = MediaPlayer.create(this, R.raw.m_game);
			G.soundMenu.setLooping(true);
		} else {
			G.soundMenu = MediaPlayer.create(this, R.raw.menubg2);
			G.soundMenu.setLooping(true);
		}

		if ((Math.random() * 100) > 50) {
			G.soundGame = MediaPlayer.create(this, R.raw.bg_jungle);
			G.soundGame.setLooping(true);
		} else {
			G.soundGame = MediaPlayer.create(this, R.raw.b5);
			G.soundGame.setLooping(true);
		}

		G.soundCollide = MediaPlayer.create(this, R.raw.hurt);
		G.soundJump = MediaPlayer.create(this, R.raw.jump);
		G.soundLongJump = MediaPlayer.create(this, R.raw.spring);
		G.soundSpeedDown = MediaPlayer.create(this, R.raw.speed_down);
		G.soundSpeedUp = MediaPlayer.create(this, R.raw.powerup1);
		G.soundDirection = MediaPlayer.create(this, R.raw.hitspring);
		G.soundBird1 = MediaPlayer.create(this, R.raw.bird1);
		G.soundBird2 = MediaPlayer.create(this, R.raw.bird2);
		G.soundBird3 = MediaPlayer.create(this, R.raw.bird3);
		G.soundClick = MediaPlayer.create(this, R.raw.menu_click);
		G.soundCollect = MediaPlayer.create(this, R.raw.collect);
		G.soundCollect1 = MediaPlayer.create(this, R.raw.coin_0);
		G.soundCollect2 = MediaPlayer.create(this, R.raw.coin_1);
		G.soundCollect3 = MediaPlayer.create(this, R.raw.coin_2);
		G.soundCollect4 = MediaPlayer.create(this, R.raw.coin_3);
		G.soundCollect5 = MediaPlayer.create(this, R.raw.coin_4);
		G.soundComplete = MediaPlayer.create(this, R.raw.level_clear);
		G.soundGameover = MediaPlayer.create(this, R.raw.lose);
		G.soundGetReady = MediaPlayer.create(this, R.raw.scream);

		// Playback starts from the menu track; playBgMusic later switches the shared slot to the
		// game track.
		G.bgSound = G.soundMenu;

		CCScene scene = CCScene.node();
		MenuLayer menu = new MenuLayer(true);
		scene.addChild(menu);
		director.runWithScene(scene);

		// Immersive mode exists from API 19; the same flags are applied again in onResume and
		// hideNavigatorBar.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}

	}

	/**
	 * Switches only when G.sound is on, but starts playback only when G.music is on. With sound
	 * off, bgSound stays on the menu track.
	 */
	public void playBgMusic() {
		if (G.bgSound != null && G.sound) {
			if (G.bgSound.isPlaying()) {
				G.bgSound.pause();
			}
			G.bgSound = G.soundGame;
			if (G.music) {
				G.bgSound.start();
			}
		}
	}

	/**
	 * Pauses rather than stops or releases the player, so a later start() continues from the same
	 * position.
	 */
	public void stopBgMusic() {
		if (G.bgSound != null) {
			if (G.bgSound.isPlaying()) {
				G.bgSound.pause();
			}
		}
	}

	@Override
	public void onPause() {


		if (adView != null) {
			adView.pause();
		}
		super.onPause();

		// Whichever track currently sits in G.bgSound is paused, menu or game.
		G.bgSound.pause();

		CCDirector.sharedDirector().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
		// Restarts the current track only if music is enabled; it was paused in onPause either
		// way.
		if (G.music)
			G.bgSound.start();

		CCDirector.sharedDirector().onResume();
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		G.bgSound.pause();
		CCDirector.sharedDirector().end();
	}

	/**
	 * Back goes to the director so the active cocos layer can react, and returning true keeps the
	 * activity from finishing on its own.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CCDirector.sharedDirector().onKeyDown(event);
		} else
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}

	@Override
	public void onSignInFailed() {

	}

	public void showAchievements() {
		Intent intentM = new Intent(this, AchievementActivity.class);
		intentM.putExtra("levelMode", 0);
		startActivity(intentM);
	}

	/**
	 * When the client is not connected, the unlock is dropped and not queued.
	 */
	public void unlockAchievements(String achievementID) {
		GoogleApiClient apiClient = getApiClient();

		if (apiClient.isConnected()) {
			Games.Achievements.unlock(apiClient, achievementID);
		}
	}

	@Override
	public void onSignInSucceeded() {
		GoogleApiClient apiClient = getApiClient();

		// For each of the three modes, reads the saved level (default 1) and then the score stored
		// for the level before it. Mode 1 at level 4 reads "GameScore1_3". Index i picks the easy,
		// medium or hard board, and zero scores are not sent.
		if (apiClient.isConnected()) {
			SharedPreferences sp = CCDirector.sharedDirector().getActivity()
					.getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
			for (int i = 0; i < 3; ++i) {
				int nCurrentLevel = sp.getInt(String.format("GameLevel%d", i), 1);
				int nScore = sp.getInt(String.format("GameScore%d_%d", i, nCurrentLevel - 1), 0);
				int LEADERBOARDS[] = { R.string.leaderboard_easy, R.string.leaderboard_medium,
						R.string.leaderboard_hard };
				if (nScore != 0)
					Games.Leaderboards.submitScore(apiClient, this.getResources().getString(LEADERBOARDS[i]),
							nScore);
			}
		}
	}

	// --------------------------------------admob adview support
	private static void showBanner() {
		Log.d("Super Ninja Kitty", "show banner");

		// Adding a view that already has a parent throws, so the container is attached only when
		// detached.
		if (bannerView.getParent() == null) {
			mainLayout.addView(bannerView, adParams);
		}
	}

	private static void hideBanner() {
		Log.d("Super Ninja Kitty", "hide banner");

		if (bannerView.getParent() != null) {
			mainLayout.removeView(bannerView);
		}
	}

	private boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			Log.d("Super Ninja Kitty", "cm != null");
			NetworkInfo net = cm.getActiveNetworkInfo();
			// Mobile data or no network gives false.
			if (net != null && net.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	private void startTheSynchronization() {
		Log.e("MainActivity", "startTheSynchronization = startTheSynchronization");

		if (isWifiConnected()) {
			Log.e("MainActivity", "isWifiConnected = true");
			// Created on the UI thread before the task starts, because the task's background
			// method uses this field.
			dad = new DownloadAd(this);

			SynchronizedAd sad = new SynchronizedAd();
			sad.execute("");
		}
	}

	// call from activity--------------------start
	public static void showAdviewBanner(int adtype) {
		// Codes: 0 hides the banner, 1 shows it, 2 counts down toward a fresh interstitial and
		// then tries to show, and 3 tries to show right away.
		switch (adtype) {
		case 0:
			app.runOnUiThread(new Runnable() {
				public void run() {
					hideBanner();
				}
			});
			break;
		case 1:
			app.runOnUiThread(new Runnable() {
				public void run() {
					showBanner();
				}
			});
			break;
		case 2:
			if (showInterstitialADInterval <= 0) {
				app.runOnUiThread(new Runnable() {
					public void run() {
						initInterstitial();
					}
				});
				// The reload runnable is queued before the show runnable below, so the freshly
				// created ad is usually not loaded when the show attempt runs.
				showInterstitialADInterval = showInterstitialADIntervalInit;
			} else
				showInterstitialADInterval--;
			// falls through: try to show whatever interstitial is loaded
		case 3:
			app.runOnUiThread(new Runnable() {
				public void run() {
					showInterstitials();
				}
			});
			break;
		}
	}

	private static AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			Log.d("Super Ninja Kitty", "onAdLoaded");

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d("Super Ninja Kitty", "onAdFailedToLoad, code = " + errorCode);
			// Clearing the flag lets the next countdown reload retry. A successful load leaves it
			// set, so no new request is made until that ad is shown.
			stillLoading = false;
		}
	};

	private static void showInterstitials() {
		if (interstitial != null) {
			Log.d("Super Ninja Kitty", "showInterstitials");
			if (interstitial.isLoaded()) {
				interstitial.show();
				// Clearing the flag after a show lets the next reload build a new InterstitialAd.
				stillLoading = false;
			} else
				Log.d("Super Ninja Kitty", "showInterstitials not loaded yet");
		}
	}

	private static void initInterstitial() {
		if (!stillLoading) {
			interstitial = new InterstitialAd(app);
			interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
			// The request marks the listed devices and the emulator as test devices.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("99B5F0DB9685732A947CB1B5E318C41F")
					.addTestDevice("BBB7891C56E9D2563D23473F6F875F0B")
					.addTestDevice("249973C9C9547223326F3D30B25389CD")
					.addTestDevice("26A499B113D4FFEEE1713701C60CB0C3")
					.addTestDevice("4B6B0896CCA657A696884F5363779FA1")
					.addTestDevice("0D3AE2A94AFBAF4502351541F8E8D110")
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

			interstitial.loadAd(adRequest);
			interstitial.setAdListener(adListener);
			stillLoading = true;
		}
	}

	public void highScores(int mode) {
		Intent intentL = new Intent(this, LeadboardActivity.class);
		intentL.putExtra("levelMode", mode);
		startActivity(intentL);
	}

	public void popUpRatingDialog() {
		app.runOnUiThread(new Runnable() {
			public void run() {
				// Opens the store page for this package; when no app handles market links, a toast
				// shows instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(app, MainActivity.this.getResources().getString(R.string.unable_to_reach_market),
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	private void sendMail() {
		// Shares a fixed subject and a store link through the system chooser.
		Intent localIntent = new Intent("android.intent.action.SEND");
		localIntent.putExtra("android.intent.extra.SUBJECT", "Sharing an Awesome game!");
		localIntent.putExtra("android.intent.extra.TEXT",
				"I would like to share this with you...https://market.android.com/details?id=" + getPackageName());
		localIntent.setType("text/plain");
		startActivity(Intent.createChooser(localIntent, "Sharing an Awesome game!"));
	}
	// call from activity--------------------end

	private class SynchronizedAd extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... unused) {
			dad.startSynchronization();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * The AdView is constructed in the background step, then sized, given its unit id and loaded
	 * in onPostExecute on the UI thread.
	 */
	private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {
		@Override
		protected AdView doInBackground(Void... unused) {
			Log.d("Amazing Stream Master", "inside asynctask , loadAdmobBanner");
			return new AdView(app);
		}

		@Override
		protected void onPostExecute(AdView result) {
			adView = result;
			adView.setAdSize(adSize);
			adView.setAdUnitId(BANNER_AD_UNIT_ID);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("99B5F0DB9685732A947CB1B5E318C41F")
					.addTestDevice("BBB7891C56E9D2563D23473F6F875F0B")
					.addTestDevice("249973C9C9547223326F3D30B25389CD")
					.addTestDevice("26A499B113D4FFEEE1713701C60CB0C3")
					.addTestDevice("4B6B0896CCA657A696884F5363779FA1")
					.addTestDevice("0D3AE2A94AFBAF4502351541F8E8D110")
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

			// The listener is attached before loadAd, so the first onAdLoaded is not missed.
			adView.setAdListener(bannerListener);
			adView.loadAd(adRequest);
		}
	}

	// puts the loaded banner into the banner container
	private AdListener bannerListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			Log.d("Super Ninja Kitty", "banner loaded");
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Later loads fire onAdLoaded again, and the parent check keeps the same AdView from
			// being re-added to the container.
			if (adView.getParent() == null) {
				bannerView.addView(adView, lp);
			}
			super.onAdLoaded();
		}
	};

	/**
	 * Makes the first interstitial request at startup. It does not set stillLoading, so the first
	 * countdown reload in initInterstitial goes ahead regardless of this request.
	 */
	private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {
		@Override
		protected AdRequest doInBackground(Void... unused) {
			AdRequest adRequest = null;
			if (!getString(R.string.admob_interstitials_id).equals("")) {
				Log.d("Super Ninja Kitty", "initInterstitial");

				interstitial = new InterstitialAd(app);
				interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
				adRequest = new AdRequest.Builder().addTestDevice("99B5F0DB9685732A947CB1B5E318C41F")
						.addTestDevice("BBB7891C56E9D2563D23473F6F875F0B")
						.addTestDevice("249973C9C9547223326F3D30B25389CD")
						.addTestDevice("26A499B113D4FFEEE1713701C60CB0C3")
						.addTestDevice("4B6B0896CCA657A696884F5363779FA1")
						.addTestDevice("0D3AE2A94AFBAF4502351541F8E8D110")
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			}
			return adRequest;
		}

		@Override
		protected void onPostExecute(AdRequest result) {
			// Null when the resource id is empty; interstitial then stays null and
			// showInterstitials does nothing.
			if (result != null) {
				interstitial.loadAd(result);
				interstitial.setAdListener(adListener);
			}

		}
	}


	/**
	 * Public entry for game code to reapply the same immersive flags used in onCreate and
	 * onResume.
	 */
	public void hideNavigatorBar() {
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
