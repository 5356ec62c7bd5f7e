/* Stand-in for cocos2d-android's CCLabel: keeps its text and draws nothing. */
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private CharSequence text;

	/**
	 * Font name and size are ignored.
	 */
	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.text = string;
		return label;
	}

	public void setString(CharSequence string) {
		text = string;
	}

	public String getString() {
		return text.toString();
	}
}
