// Stand-in for the game engine's GL buffer object (AndEngine, not available here): keeps its floats in the project's buffer, uploads nothing.
package org.anddev.andengine.opengl.b;

public class a {
	public final org.anddev.andengine.opengl.buffer.b a;

	public a(int floatCount) {
		this.a = new org.anddev.andengine.opengl.buffer.b(floatCount);
	}
}
