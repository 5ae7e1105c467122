// Stand-in for the game engine's GL helper (AndEngine, not available here): nothing is drawn; nothing is bound.
package org.anddev.andengine.opengl.e;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class a {
	/** Vertex-buffer objects available: never, without GL. */
	public static boolean a = false;

	/** Enables texturing: no GL here. */
	public static void f(GL10 gl) {
	}

	/** Enables texture-coordinate arrays: no GL here. */
	public static void c(GL10 gl) {
	}

	/** Binds a texture. */
	public static void a(GL10 gl, int textureId) {
	}

	/** Points GL at texture coordinates: no GL here. */
	public static void a(GL10 gl, org.anddev.andengine.opengl.buffer.b coordinates) {
	}

	/** Points GL at the bound buffer object: no GL here. */
	public static void a(GL11 gl) {
	}
}
