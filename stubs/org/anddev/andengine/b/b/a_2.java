// Stand-in for the game engine's camera (AndEngine, not available here): keeps the visible width and height.
package org.anddev.andengine.b.b;

public class a_2 {
	private final float width;
	private final float height;

	public a_2(float width, float height) {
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
