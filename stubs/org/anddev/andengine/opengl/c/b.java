// Stand-in for the game engine's font manager (AndEngine, not available here): keeps the loaded fonts.
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final List<d> fonts = new ArrayList<d>();

	/** Loads a font. */
	public void a(d font) {
		this.fonts.add(font);
	}

	public boolean isLoaded(d font) {
		return this.fonts.contains(font);
	}
}
