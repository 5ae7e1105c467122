// Stand-in for the game engine's wake-lock options (AndEngine, not available here): each gives PowerManager's lock level.
package org.anddev.andengine.b.c;

public enum d {
	SCREEN_BRIGHT(android.os.PowerManager.SCREEN_BRIGHT_WAKE_LOCK), SCREEN_DIM(android.os.PowerManager.SCREEN_DIM_WAKE_LOCK);

	private final int flag;

	d(int flag) {
		this.flag = flag;
	}

	public int a() {
		return this.flag;
	}
}
