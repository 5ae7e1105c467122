// Stand-in for the game engine's stroked font (AndEngine, not available here): a font with an outline colour.
package org.anddev.andengine.opengl.c;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.a.a_2;

public class e extends d {
	private final int strokeColor;

	public e(a_2 texture, Typeface typeface, float size, int color, int strokeColor, byte unused) {
		super(texture, typeface, size, color);
		this.strokeColor = strokeColor;
	}

	public int getStrokeColor() {
		return this.strokeColor;
	}
}
