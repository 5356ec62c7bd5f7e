/*
 * These Robolectric tests cover the game's ads. Before MainActivity starts, each test writes the
 * address of a local AdServer to the default preferences under adv_server. The tests cover the
 * banner shown by showAdviewBanner, ad unit ids replaced by a stored list, when the interstitial
 * is reloaded, the house-ad sync on Wi-Fi only, the fallback to cached JSON, and the exit screen
 * AdActivity with a downloaded or built-in ad.
 */
package com.solviza.ninjajumper2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import adserver.AdServer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * AdServer serves the files in this folder, and the tests compare downloaded bytes against
	 * them.
	 */
	private static final File SERVED = new File("stubs/adserver");

	private final AdServer server = new AdServer(SERVED);

	/**
	 * Runs before each test, so a game started inside the test asks this server; start() picks a
	 * free loopback port.
	 */
	@Before
	public void pointTheGameAtTheAdServer() throws Exception {
		Game.adPrefs().edit().putString("adv_server", server.start()).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Counts AdViews in the view tree by recursion and does not look inside an AdView. A banner
	 * added twice would count 2.
	 */
	private static int adViewsShown(View view) {
		if (view instanceof AdView) {
			return 1;
		}
		int found = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found += adViewsShown(((ViewGroup) view).getChildAt(i));
			}
		}
		return found;
	}

	@Test
	public void bannerIsLoadedThenShownAndHiddenOnce() {
		MainActivity app = Game.start().get();
		View screen = app.getWindow().getDecorView();
		assertEquals(0, adViewsShown(screen));
		// Each request is sent twice, so a repeat must neither add a second banner nor leave one
		// behind.
		MainActivity.showAdviewBanner(1);
		MainActivity.showAdviewBanner(1);
		assertEquals(1, adViewsShown(screen));
		MainActivity.showAdviewBanner(0);
		MainActivity.showAdviewBanner(0);
		assertEquals(0, adViewsShown(screen));
	}

	@Test
	public void storedIdListReplacesTheAdUnitIds() {
		// The list is comma-separated: entry 0 is the banner id and entry 2 the interstitial id.
		// With only two entries, the interstitial keeps the resource id. An empty first entry
		// means no banner is shown.
		Game.adPrefs().edit().putString("adv_txt_admobidlist", "banner0,unused,inter2").commit();
		MainActivity app = Game.start().get();
		assertEquals("banner0", app.BANNER_AD_UNIT_ID);
		assertEquals("inter2", MainActivity.INTERSTITIAL_AD_UNIT_ID);

		Game.adPrefs().edit().putString("adv_txt_admobidlist", "banner0,unused").commit();
		app = Game.start().get();
		assertEquals("banner0", app.BANNER_AD_UNIT_ID);
		assertEquals(app.getString(R.string.admob_interstitials_id), MainActivity.INTERSTITIAL_AD_UNIT_ID);

		Game.adPrefs().edit().putString("adv_txt_admobidlist", ",unused,inter2").commit();
		app = Game.start().get();
		MainActivity.showAdviewBanner(1);
		assertEquals(0, adViewsShown(app.getWindow().getDecorView()));
	}

	@Test
	public void interstitialIsLoadedAtStartThenOnTheSeventhCallAndEveryEleventhAndIsShown() throws Exception {
		Game.start();
		// The interstitial is a private static field, so it is read by reflection.
		Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd atStart = (InterstitialAd) field.get(null);
		assertTrue(atStart.isLoaded());
		// Mode 3 is expected to show the loaded interstitial, which uses it up.
		MainActivity.showAdviewBanner(3);
		assertFalse(atStart.isLoaded());

		List<Integer> loads = new ArrayList<>();
		Object last = atStart;
		// A new InterstitialAd object marks a reload. The expected calls 7, 18 and 29 are 11
		// apart, and each new ad must not be loaded yet.
		for (int call = 1; call <= 29; call++) {
			MainActivity.showAdviewBanner(2);
			InterstitialAd now = (InterstitialAd) field.get(null);
			if (now != last) {
				loads.add(call);
				assertFalse(now.isLoaded());
			}
			last = now;
		}
		assertEquals(Arrays.asList(7, 18, 29), loads);
	}

	@Test
	public void syncOnWifiStoresTheAdAndDownloadsItsImage() throws Exception {
		// Sync needs an active Wi-Fi connection, so onWifi must come before start.
		Game.onWifi();
		Game.start();
		SharedPreferences ads = Game.adPrefs();
		// The raw JSON goes under adv_json, its fields are split into adv_txt_* keys, and adv_txt
		// is one of the two offered texts.
		assertTrue(ads.getString("adv_json", "").contains("\"marketpub\": \"Example Games\""));
		assertEquals("Example Games", ads.getString("adv_txt_pubid", null));
		assertEquals("1", ads.getString("adv_txt_showimagead", null));
		assertTrue(Arrays.asList("Sky Hopper", "Rock Roller").contains(ads.getString("adv_txt", null)));
		String image = ads.getString("adv_image", null);
		File downloaded = new File(Environment.getExternalStorageDirectory(), "pinecrestapps/" + image);
		assertArrayEquals(Files.readAllBytes(new File(SERVED, image).toPath()), Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void syncWithTheServerDownFallsBackToTheCachedAd() throws Exception {
		// Starting and then stopping a server leaves an address that refuses connections.
		AdServer down = new AdServer(SERVED);
		Game.adPrefs().edit().putString("adv_server", down.start()).commit();
		down.stop();
		Game.onWifi();
		Game.start();
		// With no server and no cache, no ad text is stored.
		assertNull(Game.adPrefs().getString("adv_txt", null));

		String cached = new String(Files.readAllBytes(new File(SERVED, "ads.json").toPath()));
		// Cached JSON alone, with the server unreachable, still fills the ad keys.
		Game.adPrefs().edit().putString("adv_json", cached).commit();
		Game.start();
		assertEquals("Example Games", Game.adPrefs().getString("adv_txt_pubid", null));

		// an empty list of banners or texts offers no ad of that kind
		Game.adPrefs().edit().remove("adv_txt_pubid").remove("adv_image")
				.putString("adv_json", cached.replaceFirst("\"banner\": \\[[^]]*]", "\"banner\": []")).commit();
		Game.start();
		assertEquals("Example Games", Game.adPrefs().getString("adv_txt_pubid", null));
		assertFalse(Game.adPrefs().contains("adv_image"));
		Game.adPrefs().edit().putString("adv_json", cached.replaceFirst("\"text\": \\[[^]]*]", "\"text\": []"))
				.commit();
		// This start has no assertion; it only has to complete when the text list is empty.
		Game.start();
	}

	@Test
	public void noSyncOffWifi() {
		Game.start();
		// Without Wi-Fi, nothing is fetched or stored.
		assertFalse(Game.adPrefs().contains("adv_json"));
	}

	@Test
	public void exitAdShowsTheDownloadedAd() {
		Game.onWifi();
		Game.start();
		// Built after the synced start, so the screen reads the stored ad and image.
		AdActivity exit = Robolectric.buildActivity(AdActivity.class).setup().get();
		assertTrue(exit.findViewById(R.id.adlayout).getBackground() instanceof BitmapDrawable);
		exit.findViewById(R.id.downloadbutton).performClick();
		// Download opens the market page of adv_marketid, More opens the publisher search, and
		// Close is expected to kill the process.
		assertEquals("market://details?id=" + Game.adPrefs().getString("adv_marketid", null),
				shadowOf(exit).getNextStartedActivity().getDataString());
		exit.findViewById(R.id.morebutton).performClick();
		assertEquals("market://search?q=pub:\"Example Games\"", shadowOf(exit).getNextStartedActivity().getDataString());
		exit.findViewById(R.id.closebutton).performClick();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitAdShowsABuiltInAdWithoutADownload() {
		AdActivity exit = Robolectric.buildActivity(AdActivity.class).setup().get();
		exit.findViewById(R.id.downloadbutton).performClick();
		String market = shadowOf(exit).getNextStartedActivity().getDataString();
		List<String> builtIn = Arrays.asList("animalescape", "superbike", "brickbreaker", "supermonkeygo",
				"superninjaadventure");
		// The text after the last dot of the market URL names the built-in ad, and its index must
		// match the drawable at the same position in images.
		int ad = builtIn.indexOf(market.substring(market.lastIndexOf('.') + 1));
		int[] images = { R.drawable.ad_animalescape, R.drawable.ad_superbike, R.drawable.ad_superbrickbreaker,
				R.drawable.ad_supermonkeygo, R.drawable.ad_superninjaadventure };
		assertTrue(ad >= 0);
		assertEquals(images[ad], shadowOf(exit.findViewById(R.id.adlayout).getBackground()).getCreatedFromResId());
		exit.findViewById(R.id.morebutton).performClick();
		// Only checks that the search has a query.
		assertNotNull(shadowOf(exit).getNextStartedActivity().getData().getQueryParameter("q"));
	}
}
