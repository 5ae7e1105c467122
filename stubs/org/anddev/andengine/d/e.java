// Stand-in for the game engine's text alignment (AndEngine, not available here).
package org.anddev.andengine.d;

public enum e {
	LEFT, CENTER, RIGHT
}
