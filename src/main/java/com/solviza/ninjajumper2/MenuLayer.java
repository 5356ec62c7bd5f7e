/*
 * Builds a cocos2d layer of seven labels spaced evenly down the design area and maps each touch to
 * a label by its screen row. The first five rows open screens through MainActivity.app. The last
 * two flip the music and sound flags in G, save them to the GameInfo preferences and relabel
 * themselves.
 */
package com.solviza.ninjajumper2;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

// The main menu: one label a line, top to bottom; a touch acts on the line under it.
public class MenuLayer extends CCLayer {
	private static final String[] LINES = { "Achievements", "Easy scores", "Medium scores", "Hard scores", "Rate",
			"Music", "Sound" };
	private static final int MUSIC = 5;
	private static final int SOUND = 6;

	private final CCLabel[] labels = new CCLabel[LINES.length];

	/**
	 * With playMusic set, this pauses the old bgSound before soundMenu becomes the background
	 * track, which starts only when music is on.
	 */
	public MenuLayer(boolean playMusic) {
		if (playMusic) {
			if (G.bgSound.isPlaying()) {
				G.bgSound.pause();
			}
			G.bgSound = G.soundMenu;
			if (G.music) {
				G.bgSound.start();
			}
		}
		for (int i = 0; i < LINES.length; i++) {
			labels[i] = CCLabel.makeLabel(LINES[i], "DroidSans", 48);
			labels[i].setPosition(G.width / 2, G.height - (i + 0.5f) * G.height / LINES.length);
			addChild(labels[i]);
		}
		showToggles();
		setIsTouchEnabled(true);
		setIsKeyEnabled(true);
	}

	private void showToggles() {
		labels[MUSIC].setString(G.music ? "Music On" : "Music Off");
		labels[SOUND].setString(G.sound ? "Sound On" : "Sound Off");
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// The click plays before the line is known, so every touch clicks.
		if (G.sound) {
			G.soundClick.start();
		}
		MainActivity app = MainActivity.app;
		// Touch y is in screen pixels from the top, so it is divided by G.display_h, not G.height.
		// On a 1080-pixel screen, y 800 gives 800*7/1080 = 5, the music line.
		int line = (int) (event.getY() * LINES.length / G.display_h);
		switch (line) {
		case 0:
			app.showAchievements();
			break;
		case 1:
		case 2:
		case 3:
			app.highScores(line - 1);
			break;
		case 4:
			app.popUpRatingDialog();
			break;
		case MUSIC:
			G.music = !G.music;
			store("music", G.music);
			if (G.music) {
				G.bgSound.start();
			} else {
				G.bgSound.pause();
			}
			break;
		case SOUND:
			G.sound = !G.sound;
			store("sound", G.sound);
			break;
		}
		showToggles();
		return true;
	}

	private static void store(String key, boolean value) {
		// commit() writes at once, and GameTest expects the next start to read these keys back.
		CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", Context.MODE_PRIVATE).edit()
				.putBoolean(key, value).commit();
	}

	// Back on the menu opens the exit ad screen.
	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.app.startActivity(new Intent(MainActivity.app, AdActivity.class));
		}
		return true;
	}
}
