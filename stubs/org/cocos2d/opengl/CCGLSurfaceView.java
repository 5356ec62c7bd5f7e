/*
 * Stand-in for cocos2d-android's CCGLSurfaceView, the engine's OpenGL surface: a plain view that draws nothing and
 * hands each finished touch to the touch-enabled layers of the running scene.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// Only finished touches reach layers here; cocos2d-android also dispatches began and moved
		// touches.
		if (scene != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
			for (CCNode child : scene.getChildren()) {
				if (child instanceof CCLayer && ((CCLayer) child).isTouchEnabled()) {
					((CCLayer) child).ccTouchesEnded(event);
				}
			}
		}
		return true;
	}
}
