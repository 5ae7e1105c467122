package com.alvalio.android.giaicuuthanchet.resource;

import javax.microedition.khronos.opengles.GL10;

public final class TruncatedText
  extends MultiLineText
{
  /**
   * Three, the length of the ellipsis.
   */
  private static final int ELLIPSIS_LENGTH = "...".length();
  
  private int visibleChars;

  public TruncatedText(float pX, float pY, org.anddev.andengine.opengl.c.d font, String text, int capacity)
  {
    this(pX, pY, font, text, org.anddev.andengine.d.e.LEFT, capacity);
  }

  private TruncatedText(float pX, float pY, org.anddev.andengine.opengl.c.d font, String text, org.anddev.andengine.d.e alignment, int capacity)
  {
    super(pX, pY, font, text, alignment, capacity);
    // The visible count leaves newlines out because they draw no glyphs.
    this.visibleChars = (text.length() - org.anddev.andengine.d.f.a(text));
  }

  public final void setTruncatedText(String text) {
    int length = text.length() - org.anddev.andengine.d.f.a(text);

    // The cut is made at capacity raw characters, newlines included, while the check leaves them
    // out; only the glyphs left after the cut are drawn.
    if (length > this.capacity) {
      text = text.substring(0, this.capacity);
      setText(text);
      this.visibleChars = text.length() - org.anddev.andengine.d.f.a(text);
    } else {
      setText(text);
      this.visibleChars = length;
    }
  }

  @Override
  protected final void b(GL10 gl)
  {
    // Draws only the visible characters, six vertices each.
    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6 * this.visibleChars);
  }
}
