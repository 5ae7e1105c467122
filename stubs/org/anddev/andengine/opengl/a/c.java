// Stand-in for the game engine's texture manager (AndEngine, not available here): keeps which textures are loaded.
package org.anddev.andengine.opengl.a;

import java.util.HashSet;
import java.util.Set;

public class c {
	private final Set<a_2> loaded = new HashSet<a_2>();

	/** Loads a texture. */
	public void a(a_2 texture) {
		this.loaded.add(texture);
	}

	/** Unloads a texture. */
	public void b(a_2 texture) {
		this.loaded.remove(texture);
	}

	public boolean isLoaded(a_2 texture) {
		return this.loaded.contains(texture);
	}
}
