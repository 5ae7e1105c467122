// Stand-in for the game engine's sound (AndEngine, not available here): keeps play, pause and release state; plays nothing.
package org.anddev.andengine.e.b;

public class c {
	private final String path;
	private boolean playing;
	private boolean paused;

	c(String path) {
		this.path = path;
	}

	/** Playing? */
	public boolean c() {
		return this.playing;
	}

	/** Sets looping. */
	public void a(boolean looping) {
	}

	/** Plays. */
	public void d() {
		this.playing = true;
		this.paused = false;
	}

	/** Pauses; a paused sound stays paused. */
	public void e() {
		this.paused = this.paused || this.playing;
		this.playing = false;
	}

	/** Resumes after a pause. */
	public void f() {
		if (this.paused) {
			this.playing = true;
			this.paused = false;
		}
	}

	/** Stops. */
	public void g() {
		this.playing = false;
		this.paused = false;
	}

	/** Releases. */
	public void h() {
		g();
	}

	public String getPath() {
		return this.path;
	}
}
