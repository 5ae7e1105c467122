// Stand-in for the game engine's touch event (AndEngine, not available here): action and position in camera coordinates.
package org.anddev.andengine.f.a;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** Action (MotionEvent.ACTION_*). */
	public int e() {
		return this.action;
	}

	public float b() {
		return this.x;
	}

	public float c() {
		return this.y;
	}
}
