// Stand-in for the game engine's font (AndEngine, not available here): measures text with android.graphics.Paint.
package org.anddev.andengine.opengl.c;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.a.a_2;

public class d {
	private final a_2 texture;
	private final Paint paint = new Paint();
	private final int color;

	public d(a_2 texture, Typeface typeface, float size, int color) {
		this.texture = texture;
		this.color = color;
		this.paint.setTypeface(typeface);
		this.paint.setTextSize(size);
		this.paint.setAntiAlias(true);
	}

	/** Width of the text. */
	public int b(String text) {
		return (int) Math.ceil(this.paint.measureText(text));
	}

	/** Line height. */
	public int b() {
		Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
		return metrics.descent - metrics.ascent;
	}

	/** Spacing between lines. */
	public int a() {
		// This is always 0 here, while AndEngine's font returns its line gap.
		return 0;
	}

	/** The texture the glyphs go to. */
	public a_2 c() {
		return this.texture;
	}

	public int getColor() {
		return this.color;
	}
}
