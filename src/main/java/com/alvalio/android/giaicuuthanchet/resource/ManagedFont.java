/*
 * Engine font subclass that takes a texture, typeface, size and fill and stroke colours, and also
 * keeps the FontManager that built it.
 */
package com.alvalio.android.giaicuuthanchet.resource;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.a.a_2;

public final class ManagedFont extends org.anddev.andengine.opengl.c.e {
  private FontManager manager;

  public ManagedFont(FontManager manager, a_2 texture, Typeface typeface, float size, int color, int strokeColor) {
    super(texture, typeface, size, color, strokeColor, (byte) 0);
    this.manager = manager;
  }
}
