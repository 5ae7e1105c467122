// Stand-in for the game engine's text texture-coordinate buffer (AndEngine, not available here): keeps each line's width, uploads nothing.
package org.anddev.andengine.opengl.a.b;

import javax.microedition.khronos.opengles.GL11;

public class a extends org.anddev.andengine.opengl.b.a {
	public a(int floatCount) {
		super(floatCount);
	}

	/** Fills the buffer for these lines of that font. */
	public void a(org.anddev.andengine.opengl.c.d font, String[] lines) {
		this.a.a();
		for (String line : lines) {
			this.a.a((float) font.b(line));
		}
	}

	/** Binds the buffer: there is no GL here. */
	public void a(GL11 gl) {
	}

	/** The float store handed to GL. */
	public org.anddev.andengine.opengl.buffer.b a() {
		return this.a;
	}
}
