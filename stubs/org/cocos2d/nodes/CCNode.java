/* Stand-in for cocos2d-android's CCNode, the engine's scene-graph node: keeps its children and draws nothing. */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
	private final List<CCNode> children = new ArrayList<>();

	public void addChild(CCNode child) {
		children.add(child);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	/**
	 * The position is discarded, unlike cocos2d-android.
	 */
	public void setPosition(float x, float y) {
		// nothing is drawn here
	}
}
