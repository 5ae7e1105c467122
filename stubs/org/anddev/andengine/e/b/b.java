// Stand-in for the game engine's sound manager (AndEngine, not available here): keeps the sounds made; b() releases them all.
package org.anddev.andengine.e.b;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final List<c> sounds = new ArrayList<c>();

	void add(c sound) {
		this.sounds.add(sound);
	}

	/** Releases all sounds. */
	public void b() {
		for (c sound : this.sounds) {
			sound.h();
		}
		this.sounds.clear();
	}
}
