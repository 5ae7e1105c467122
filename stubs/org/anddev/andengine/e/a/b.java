// Stand-in for the game engine's music (AndEngine, not available here): keeps play, pause, loop and release state; plays nothing.
package org.anddev.andengine.e.a;

public class b {
	private boolean playing;
	private boolean paused;
	private boolean looping;

	b() {
	}

	/** Sets looping. */
	public void a(boolean looping) {
		this.looping = looping;
	}

	public boolean isLooping() {
		return this.looping;
	}

	/** Plays. */
	public void c() {
		this.playing = true;
		this.paused = false;
	}

	/** Resumes after a pause. */
	public void d() {
		if (this.paused) {
			this.playing = true;
			this.paused = false;
		}
	}

	/** Pauses. */
	public void e() {
		this.paused = this.playing;
		this.playing = false;
	}

	/** Stops. */
	public void f() {
		this.playing = false;
		this.paused = false;
	}

	/** Releases. */
	public void h() {
		f();
	}

	public boolean isPlaying() {
		return this.playing;
	}
}
