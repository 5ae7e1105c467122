// Stand-in for the game engine's text vertex buffer (AndEngine, not available here): keeps each line's x offset (by alignment) and y.
package org.anddev.andengine.opengl.d;

import org.anddev.andengine.d.e;

public class c extends org.anddev.andengine.opengl.b.a {
	private final e alignment;

	public c(int capacity, e alignment) {
		super(capacity * 12);
		this.alignment = alignment;
	}

	public void a(org.anddev.andengine.opengl.c.d font, int maxWidth, int[] lineWidths, String[] lines) {
		this.a.a();
		for (int i = 0; i < lines.length; i++) {
			float x = this.alignment == e.RIGHT ? maxWidth - lineWidths[i]
					: this.alignment == e.CENTER ? (maxWidth - lineWidths[i]) * 0.5f : 0;
			this.a.a(x);
			this.a.a((float) i * (font.b() + font.a()));
		}
	}
}
