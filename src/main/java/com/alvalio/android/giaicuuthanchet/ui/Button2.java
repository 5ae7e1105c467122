package com.alvalio.android.giaicuuthanchet.ui;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

/**
 * Two-state button: a tiled sprite whose tile is the state (0 up, 1 pressed).
 */
public final class Button2 {
	private org.anddev.andengine.c.a.f scene;
	private org.anddev.andengine.c.d.a sprite;
	private int state;
	private int layer;

	public Button2(org.anddev.andengine.c.a.f scene, int textureId, int x, int y) {
		this.scene = scene;
		this.sprite = new org.anddev.andengine.c.d.a(x, y,
				Textures.getRegion(textureId).clone(), (byte) 0);
	}

	/**
	 * Whether the point lies on the button, shown or not.
	 */
	public final boolean contains(float x, float y) {
		// Edges count as on the button.
		return x >= sprite.getX() && x <= sprite.getX() + sprite.getWidth()
				&& y >= sprite.getY() && y <= sprite.getY() + sprite.getHeight();
	}

	public final void setState(int state) {
		this.state = state;
		// The state is the tile index, so only 0 and 1 exist in the two-tile button images.
		sprite.a(state);
	}

	public final int getState() {
		return state;
	}

	public final void setVisible(boolean visible) {
		sprite.a(visible);
	}

	public final void attach() {
		attachToLayer(0);
	}

	public final void attachToLayer(int layer) {
		this.layer = layer;
		scene.a(layer).a(sprite);
	}

	/**
	 * Detaches the sprite and frees its buffers; the button is not used afterwards.
	 */
	public final void release() {
		// Removes from the layer given at attach; a button never attached uses layer 0.
		scene.a(layer).b(sprite);
		GameView.unloadTextures(sprite);
	}
}
