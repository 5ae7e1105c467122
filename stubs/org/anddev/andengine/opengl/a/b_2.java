// Stand-in for the game engine's texture options (AndEngine, not available here): h = premultiplied alpha.
package org.anddev.andengine.opengl.a;

public class b_2 {
	/** Default options (straight alpha). */
	public static final b_2 a = new b_2(false);

	public final boolean h;

	public b_2(boolean premultipliedAlpha) {
		this.h = premultipliedAlpha;
	}
}
