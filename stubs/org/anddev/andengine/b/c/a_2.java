// Stand-in for the game engine's screen orientation (AndEngine, not available here).
package org.anddev.andengine.b.c;

public enum a_2 {
	LANDSCAPE, PORTRAIT
}
