// Stand-in for the game engine's texture (AndEngine, not available here): size, options and an id; holds no pixels.
package org.anddev.andengine.opengl.a;

public class a_2 {
	private static int nextId = 1;

	private final int width;
	private final int height;
	private final b_2 options;
	private final int id = nextId++;

	public a_2(int width, int height, b_2 options, byte unused) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Texture id. */
	public int a() {
		return this.id;
	}

	public b_2 g() {
		return this.options;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
