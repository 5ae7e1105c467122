// Stand-in for the game engine's buffer-object manager (AndEngine, not available here): keeps which buffers are loaded.
package org.anddev.andengine.opengl.b;

import java.util.HashSet;
import java.util.Set;

public class b {
	private static final Set<a> loaded = new HashSet<a>();

	public static void a(a buffer) {
		loaded.add(buffer);
	}

	public static void b(a buffer) {
		loaded.remove(buffer);
	}

	public static boolean isLoaded(a buffer) {
		return loaded.contains(buffer);
	}
}
