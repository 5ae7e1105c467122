// Stand-in for the game engine's buffer-object manager (AndEngine, not available here): there is no GL to load buffers into.
package org.anddev.andengine.opengl.b;

public class b {
	public static void a(a buffer) {
	}

	public static void b(a buffer) {
	}
}
