package com.alvalio.android.giaicuuthanchet.ui;

import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.TruncatedText;

/**
 * Text of one of FontManager's fonts, cut to its capacity.
 */
public final class Label {
	private org.anddev.andengine.c.a.f scene;
	private TruncatedText text;
	private int layer;

	public Label(org.anddev.andengine.c.a.f scene, int fontId, float x, float y, String text,
			int capacity) {
		this.scene = scene;
		this.text = new TruncatedText(x, y, FontManager.getFont(fontId), text, capacity);
	}

	public final void setText(String text) {
		this.text.setTruncatedText(text);
	}

	public final void setVisible(boolean visible) {
		text.a(visible);
	}

	public final void setPosition(float x, float y) {
		text.c(x, y);
	}

	public final float getWidth() {
		return text.f();
	}

	public final void attach() {
		attachToLayer(0);
	}

	public final void attachToLayer(int layer) {
		this.layer = layer;
		scene.a(layer).a(text);
	}

	/**
	 * Detaches the text and frees its buffers; the label is not used afterwards.
	 */
	public final void release() {
		// Removes from the layer given at attach, or layer 0 if never attached; after dispose the
		// text is not shown again.
		scene.a(layer).b(text);
		text.dispose();
	}
}
