// Stand-in for the game engine's tiled texture region (AndEngine, not available here): a rectangle of a texture cut into columns x rows tiles.
package org.anddev.andengine.opengl.a.a;

import org.anddev.andengine.opengl.a.a_2;

public class c {
	private final a_2 texture;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int columns;
	private final int rows;
	private final org.anddev.andengine.opengl.b.a textureCoordinates = new org.anddev.andengine.opengl.b.a(4);

	public c(a_2 texture, int x, int y, int width, int height, int columns, int rows) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.columns = columns;
		this.rows = rows;
		org.anddev.andengine.opengl.buffer.b floats = this.textureCoordinates.a;
		floats.a((float) x / texture.getWidth());
		floats.a((float) y / texture.getHeight());
		floats.a((float) (x + width) / texture.getWidth());
		floats.a((float) (y + height) / texture.getHeight());
	}

	@Override
	public c clone() {
		return new c(this.texture, this.x, this.y, this.width, this.height, this.columns, this.rows);
	}

	/** Tile height. */
	public float c() {
		return getTileHeight();
	}

	/** Texture-coordinate buffer. */
	public org.anddev.andengine.opengl.b.a g() {
		return this.textureCoordinates;
	}

	public int getTileWidth() {
		return this.width / this.columns;
	}

	public int getTileHeight() {
		return this.height / this.rows;
	}

	public int getColumns() {
		return this.columns;
	}

	public a_2 getTexture() {
		return this.texture;
	}
}
