// Stand-in for the game engine's font manager (AndEngine, not available here): there is no GL to load fonts into.
package org.anddev.andengine.opengl.c;

public class b {
	/** Loads a font. */
	public void a(d font) {
	}
}
