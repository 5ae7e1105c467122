// Stand-in for the game engine's tiled sprite (AndEngine, not available here): a sprite showing one tile of its region.
package org.anddev.andengine.c.d;

import org.anddev.andengine.opengl.a.a.c;

public class a extends org.anddev.andengine.c.d.c {
	private int tileIndex;

	/** At (0,0), sized width x height. */
	public a(float width, float height, c region) {
		super(0, 0, width, height, region);
	}

	/** At (x,y), sized as one tile of the region. */
	public a(float x, float y, c region, byte unused) {
		super(x, y, region.getTileWidth(), region.getTileHeight(), region);
	}

	/** Shows the tile of that index. */
	public void a(int tileIndex) {
		// This only stores the index, while AndEngine's tiled sprite also moves its texture
		// coordinates to that tile.
		this.tileIndex = tileIndex;
	}

	/** Shows the tile at that column and row. */
	public void a(int column, int row) {
		a(row * c().getColumns() + column);
	}

	public int getCurrentTileIndex() {
		return this.tileIndex;
	}
}
