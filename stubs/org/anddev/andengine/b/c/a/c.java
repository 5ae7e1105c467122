// Stand-in for the game engine's resolution policy (AndEngine, not available here): keeps the display size it scales to.
package org.anddev.andengine.b.c.a;

public class c {
	private final float width;
	private final float height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}
}
