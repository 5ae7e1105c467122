// Stand-in for the game engine's timer handler (AndEngine, not available here): calls back every interval seconds of engine time.
package org.anddev.andengine.b.a.a;

public class a implements org.anddev.andengine.b.a.a_2 {
	private final float interval;
	private final boolean repeat;
	private final b callback;
	private float elapsed;
	private boolean done;

	public a(float interval, boolean repeat, b callback) {
		this.interval = interval;
		this.repeat = repeat;
		this.callback = callback;
	}

	@Override
	public void a(float seconds) {
		this.elapsed += seconds;
		// a small margin so float sums of 0.02 reach an interval of 0.02
		while (!this.done && this.elapsed >= this.interval - 1e-5f) {
			this.elapsed -= this.interval;
			this.done = !this.repeat;
			this.callback.a(this);
		}
	}

	@Override
	public void a() {
		this.elapsed = 0;
		this.done = false;
	}
}
