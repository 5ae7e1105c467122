// Stand-in for the game engine's engine options (AndEngine, not available here): orientation, resolution policy, camera, sound/music switches.
package org.anddev.andengine.b.c;

public class c {
	private final a_2 orientation;
	private final org.anddev.andengine.b.b.a_2 camera;
	private final b sound = new b();
	private final b music = new b();
	private final e render = new e();

	/**
	 * The resolution policy argument is dropped here, while AndEngine's engine options keep it.
	 */
	public c(a_2 orientation, org.anddev.andengine.b.c.a.c resolutionPolicy, org.anddev.andengine.b.b.a_2 camera) {
		this.orientation = orientation;
		this.camera = camera;
	}

	/** Full screen. */
	public boolean c() {
		return true;
	}

	public a_2 d() {
		return this.orientation;
	}

	/** Sound switch: a() turns it on. */
	public b a() {
		return this.sound;
	}

	/** Music switch: a() turns it on. */
	public b b() {
		return this.music;
	}

	public boolean k() {
		return this.sound.isOn();
	}

	public boolean i() {
		return this.music.isOn();
	}

	public e l() {
		return this.render;
	}

	public d m() {
		return d.SCREEN_BRIGHT;
	}

	public org.anddev.andengine.b.b.a_2 getCamera() {
		return this.camera;
	}
}
