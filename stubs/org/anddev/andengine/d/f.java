// Stand-in for the game engine's text utility (AndEngine, not available here): counts newlines.
package org.anddev.andengine.d;

public class f {
	public static int a(String text) {
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				count++;
			}
		}
		return count;
	}
}
