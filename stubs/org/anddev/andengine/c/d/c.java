// Stand-in for the game engine's sprite (AndEngine, not available here): a shape showing a texture region.
package org.anddev.andengine.c.d;

public class c extends org.anddev.andengine.c.b.b {
	private final org.anddev.andengine.opengl.a.a.c region;

	public c(float x, float y, float width, float height, org.anddev.andengine.opengl.a.a.c region) {
		super(x, y, width, height, new org.anddev.andengine.opengl.b.a(8));
		this.region = region;
	}

	/** The texture region. */
	public org.anddev.andengine.opengl.a.a.c c() {
		return this.region;
	}

	/** The vertex buffer. */
	public org.anddev.andengine.opengl.b.a j() {
		return e();
	}
}
