/*
 * These Robolectric tests drive MainActivity through the Game helpers. They cover screen scaling
 * into G, music and sound flags read from GameInfo, menu music following pause and resume, game
 * music replacing it, menu touches that store toggles or open screens, the back key, and the
 * hidden navigation bar. Flags written to GameInfo before Game.start() decide what that start
 * reads.
 */
package com.solviza.ninjajumper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * 640 by 360 dp at xxhdpi (3 pixels per dp) is 1920 by 1080 pixels, so scale 1.5 gives a 1280
	 * by 720 design.
	 */
	@Test
	@Config(qualifiers = "w640dp-h360dp-xxhdpi")
	public void startScalesTheDesignReadsTheFlagsAndRunsTheMenu() {
		// Only music is turned off, so sound keeps its default of on.
		Game.gameInfo().edit().putBoolean("music", false).commit();
		MainActivity app = Game.start().get();

		assertEquals(1920, G.display_w);
		assertEquals(1.5f, G.scale, 1e-6);
		assertEquals(1280f, G.width, 1e-3);
		assertEquals(720f, G.height, 1e-3);
		assertFalse(G.music);
		assertTrue(G.sound);
		// The menu track becomes bgSound even though music is off and it stays silent.
		assertSame(G.soundMenu, G.bgSound);
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MenuLayer);
		assertEquals("Achievements", Game.menuLine(0));
		assertEquals("Music Off", Game.menuLine(5));
		assertEquals("Sound On", Game.menuLine(6));
		assertSame(app, CCDirector.sharedDirector().getActivity());
	}

	@Test
	public void menuMusicFollowsTheActivity() {
		ActivityController<MainActivity> game = Game.start();
		assertTrue(G.soundMenu.isPlaying());
		// Pausing and resuming the activity pauses and restarts bgSound.
		game.pause();
		assertFalse(G.bgSound.isPlaying());
		game.resume();
		assertTrue(G.bgSound.isPlaying());
		game.pause().stop().destroy();

		// With music stored as off, the menu track is set but never started.
		Game.gameInfo().edit().putBoolean("music", false).commit();
		Game.start();
		assertFalse(G.bgSound.isPlaying());
	}

	@Test
	public void gameMusicReplacesTheMenuMusicOnlyWithSoundOn() {
		MainActivity app = Game.start().get();
		// playBgMusic depends on the sound flag, not on music; with sound off, bgSound stays
		// soundMenu.
		app.playBgMusic();
		assertSame(G.soundGame, G.bgSound);
		assertTrue(G.soundGame.isPlaying());
		assertFalse(G.soundMenu.isPlaying());
		app.stopBgMusic();
		assertFalse(G.soundGame.isPlaying());

		Game.gameInfo().edit().putBoolean("sound", false).commit();
		app = Game.start().get();
		app.playBgMusic();
		assertSame(G.soundMenu, G.bgSound);
	}

	@Test
	public void menuTogglesAreStoredAndReadAtTheNextStart() {
		ActivityController<MainActivity> game = Game.start();
		Game.touchLine(game.get(), 5);
		assertTrue(G.soundClick.isPlaying());
		assertFalse(G.music);
		assertFalse(G.bgSound.isPlaying());
		assertEquals("Music Off", Game.menuLine(5));
		Game.touchLine(game.get(), 6);
		assertFalse(G.sound);
		// The default passed to getBoolean is true, so false proves each key was written.
		assertFalse(Game.gameInfo().getBoolean("music", true));
		assertFalse(Game.gameInfo().getBoolean("sound", true));
		game.pause().stop().destroy();

		// A fresh start reads both stored flags back into G and the labels.
		Game.start();
		assertFalse(G.music);
		assertFalse(G.sound);
		assertEquals("Music Off", Game.menuLine(5));
		assertEquals("Sound Off", Game.menuLine(6));
	}

	@Test
	public void menuEntriesOpenTheirScreens() {
		MainActivity app = Game.start().get();
		Game.touchLine(app, 0);
		assertEquals(AchievementActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		for (int mode = 0; mode < 3; mode++) {
			Game.touchLine(app, 1 + mode);
			Intent scores = shadowOf(app).getNextStartedActivity();
			assertEquals(LeadboardActivity.class.getName(), scores.getComponent().getClassName());
			assertEquals(mode, scores.getIntExtra("levelMode", -1));
		}
		Game.touchLine(app, 4);
		assertEquals("market://details?id=com.solviza.ninjajumper2",
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOnTheMenuOpensTheExitAd() {
		MainActivity app = Game.start().get();
		// The back key must be consumed (true) and must start AdActivity.
		assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void navigationBarIsHiddenAgainOnDemand() {
		MainActivity app = Game.start().get();
		View decor = app.getWindow().getDecorView();
		// Clears all UI flags first, so the check proves hideNavigatorBar set the three hiding
		// flags again.
		decor.setSystemUiVisibility(0);
		app.hideNavigatorBar();
		int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// The mask leaves other visibility bits free to be set.
		assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
	}
}
