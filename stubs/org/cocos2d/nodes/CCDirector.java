/*
 * Stand-in for cocos2d-android's CCDirector, the engine's loop and renderer: keeps the view it is attached to and the
 * running scene, and hands Back and other keys to the key-enabled layers of that scene. It draws nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.KeyEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;

public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();

	private CCGLSurfaceView view;
	private CCScene runningScene;

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/**
	 * The interval is ignored here; cocos2d-android uses it as the seconds between frames.
	 */
	public void setAnimationInterval(double interval) {
		// nothing is animated here
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void end() {
		runningScene = null;
	}

	public void onKeyDown(KeyEvent event) {
		if (runningScene == null) {
			return;
		}
		for (CCNode child : runningScene.getChildren()) {
			if (child instanceof CCLayer && ((CCLayer) child).isKeyEnabled()) {
				((CCLayer) child).ccKeyDown(event.getKeyCode(), event);
			}
		}
	}
}
