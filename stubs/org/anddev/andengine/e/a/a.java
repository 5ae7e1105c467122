// Stand-in for the game engine's music manager (AndEngine, not available here): keeps the music made; b() releases it all.
package org.anddev.andengine.e.a;

import java.util.ArrayList;
import java.util.List;

public class a {
	private final List<b> music = new ArrayList<b>();

	void add(b m) {
		this.music.add(m);
	}

	/** Releases all music. */
	public void b() {
		for (b m : this.music) {
			m.h();
		}
		this.music.clear();
	}
}
