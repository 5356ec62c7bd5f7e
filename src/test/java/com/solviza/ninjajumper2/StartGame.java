package com.solviza.ninjajumper2;

import adserver.AdServer;

import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The README's start command, not a test: starts the stand-in ad server, then the game on Wi-Fi pointed at it, and
// prints what the game did at start.
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	@Config(qualifiers = "w640dp-h360dp-xxhdpi")
	public void start() throws Exception {
		AdServer server = new AdServer(new File("stubs/adserver"));
		Game.adPrefs().edit().putString("adv_server", server.start()).commit();
		Game.onWifi();
		Game.start();
		// The sync ran inline during start, so the server is no longer needed.
		server.stop();

		System.out.printf("display %dx%d, scale %.3f, design %.0fx%.0f%n", G.display_w, G.display_h, G.scale, G.width,
				G.height);
		System.out.println("music " + G.music + ", sound " + G.sound + ", menu music playing " + G.bgSound.isPlaying());
		for (int line = 0; line < 7; line++) {
			System.out.println("menu line " + line + ": " + Game.menuLine(line));
		}
		SharedPreferences ads = Game.adPrefs();
		// An image that was never downloaded prints 0 bytes, since File.length() gives 0 for a
		// missing file.
		System.out.println("house ad synced from " + server.address() + ": \"" + ads.getString("adv_txt", "") + "\" by "
				+ ads.getString("adv_txt_pubid", "") + ", banner image "
				+ new File(Environment.getExternalStorageDirectory(), "pinecrestapps/" + ads.getString("adv_image", ""))
						.length() + " bytes");
	}
}
