// Stand-in for the game engine's frame counter (AndEngine, not available here): an engine update handler counting ticks and seconds.
package org.anddev.andengine.c.e;

public class c implements org.anddev.andengine.b.a.a_2 {
	private int frames;
	private float seconds;

	@Override
	public void a(float seconds) {
		this.frames++;
		this.seconds += seconds;
	}

	@Override
	public void a() {
		this.frames = 0;
		this.seconds = 0;
	}

	public int getFrames() {
		return this.frames;
	}

	public float getSeconds() {
		return this.seconds;
	}
}
