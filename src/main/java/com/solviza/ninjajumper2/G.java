/*
 * Only static fields, written and read by other classes; nothing here sets them, so each holds its
 * default (0, false or null) until some other code assigns it.
 */
package com.solviza.ninjajumper2;

import android.media.MediaPlayer;

// Game-wide state: display size, design scale, sound flags and the sound players.
public class G {
	public static int display_w;
	public static int display_h;
	/**
	 * GameTest expects a 1920-pixel-wide screen to give scale 1.5, width 1280 and height 720.
	 */
	public static float scale;
	public static float width;
	public static float height;

	public static boolean music;
	public static boolean sound;

	/**
	 * Points at whichever player is the current background track: MenuLayer sets it to soundMenu,
	 * and GameTest expects playBgMusic to switch it to soundGame.
	 */
	public static MediaPlayer bgSound;
	public static MediaPlayer soundMenu;
	public static MediaPlayer soundGame;
	public static MediaPlayer soundCollide;
	public static MediaPlayer soundJump;
	public static MediaPlayer soundLongJump;
	public static MediaPlayer soundSpeedDown;
	public static MediaPlayer soundSpeedUp;
	public static MediaPlayer soundDirection;
	public static MediaPlayer soundBird1;
	public static MediaPlayer soundBird2;
	public static MediaPlayer soundBird3;
	public static MediaPlayer soundClick;
	public static MediaPlayer soundCollect;
	public static MediaPlayer soundCollect1;
	public static MediaPlayer soundCollect2;
	public static MediaPlayer soundCollect3;
	public static MediaPlayer soundCollect4;
	public static MediaPlayer soundCollect5;
	public static MediaPlayer soundComplete;
	public static MediaPlayer soundGameover;
	public static MediaPlayer soundGetReady;
}
