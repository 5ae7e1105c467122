// Stand-in for the game engine's shape (AndEngine, not available here): keeps position, size, scale, visibility and its vertex buffer; draws nothing.
package org.anddev.andengine.c.b;

import javax.microedition.khronos.opengles.GL10;

public class b {
	/** Width, base width, height, base height. */
	protected float d;
	protected float b_5;
	protected float c_5;
	protected float e_3;
	/** Rotation centre x, y and scale centre x, y. */
	protected float h;
	protected float i;
	protected float j;
	protected float k;
	private float x;
	private float y;
	private float scale = 1;
	private boolean visible = true;
	private final org.anddev.andengine.opengl.b.a vertexBuffer;

	public b(float x, float y, float width, float height, org.anddev.andengine.opengl.b.a vertexBuffer) {
		this.x = x;
		this.y = y;
		this.d = this.b_5 = width;
		this.c_5 = this.e_3 = height;
		this.h = this.j = width * 0.5f;
		this.i = this.k = height * 0.5f;
		this.vertexBuffer = vertexBuffer;
		org.anddev.andengine.opengl.b.b.a(vertexBuffer);
	}

	/** Sets the position. */
	public void c(float x, float y) {
		this.x = x;
		this.y = y;
		h();
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	/** Width. */
	public float f() {
		return this.d;
	}

	public float getWidth() {
		return f();
	}

	public float getHeight() {
		return this.c_5;
	}

	/** Sets the visibility. */
	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return this.visible;
	}

	/** Sets the scale. */
	public void c(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return this.scale;
	}

	/** Blends as premultiplied alpha: nothing is drawn here. */
	public void u() {
	}

	public org.anddev.andengine.opengl.b.a e() {
		return this.vertexBuffer;
	}

	/** The shape changed: refill the vertex buffer. */
	public void h() {
		d();
	}

	/** Fills the vertex buffer: the shape's corners. */
	protected void d() {
		org.anddev.andengine.opengl.buffer.b floats = this.vertexBuffer.a;
		floats.a();
		floats.a(this.x);
		floats.a(this.y);
		floats.a(this.x + this.d);
		floats.a(this.y + this.c_5);
	}

	/** GL state before drawing: nothing is drawn here. */
	protected void a(GL10 gl) {
	}

	/** Draws: nothing is drawn here. */
	protected void b(GL10 gl) {
	}

	/** Binds the buffers: nothing is drawn here. */
	protected void c(GL10 gl) {
	}
}
