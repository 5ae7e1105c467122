package com.alvalio.android.giaicuuthanchet.resource;

import org.anddev.andengine.opengl.a.a_2;

/**
 * Container class that holds information about a single texture.
 */
public final class TextureEntry {
	
	/** The texture name. */
	public String name;
	
	/** The texture x position. */
	public int x;
	
	/** The texture y position. */
	public int y;
	
	/** The texture width. */
	public int width;
	
	/** The texture height. */
	public int height;
	
	/** The texture handle. */
	public a_2 texture;
	
	/**
	 * Set to null in the constructor and not read in this class.
	 */
	private org.anddev.andengine.opengl.a.a.d source;
	
	/** The texture region. */
	public org.anddev.andengine.opengl.a.a.c region;
	
	/**
	 * Instantiates a new texture entry.
	 *
	 * @param textureName the texture name
	 * @param textureX the texture x position
	 * @param textureY the texture y position
	 * @param textureWidth the texture width
	 * @param textureHeight the texture height
	 */
	public TextureEntry(final String textureName, final int textureX, final int textureY,
			final int textureWidth, final int textureHeight) {
		name = textureName;
		x = textureX;
		y = textureY;
		width = textureWidth;
		height = textureHeight;
		texture = null;
		source = null;
		region = null;
	}
}
