/*
 * setText splits the string, measures each line with the font, sizes the shape to the widest line
 * and the total height, and refills the vertex buffer. The engine then calls d to pass the widths
 * and lines to the helper made in the constructor, c to bind the font texture and the buffer, and
 * b to draw. dispose releases what the constructor registered.
 */
package com.alvalio.android.giaicuuthanchet.resource;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Text shape that splits its string into lines at newline characters
 * and draws them from a vertex buffer.
 */
public class MultiLineText extends org.anddev.andengine.c.b.b {
	protected final int capacity;
	private int vertexCount;
	private final org.anddev.andengine.opengl.a.b.a buffer;
	private final org.anddev.andengine.opengl.c.d font;
	private String text;
	private String[] lines;
	private int[] lineWidths;
	private int maxWidth;

	protected MultiLineText(float pX, float pY,
			org.anddev.andengine.opengl.c.d font, String text,
			org.anddev.andengine.d.e alignment, int capacity) {
		super(pX, pY, 0.0F, 0.0F, new org.anddev.andengine.opengl.d.c(capacity, alignment));
		this.capacity = capacity;
		
		// Six vertices per character slot (two triangles), so capacity 10 gives 60 vertices and a
		// buffer sized 120.
		this.vertexCount = (this.capacity * 6);
		this.buffer = new org.anddev.andengine.opengl.a.b.a(this.vertexCount * 2);
		org.anddev.andengine.opengl.b.b.a(this.buffer);
		this.font = font;		
		setText(text);
		if (this.font.c().g().h) {
			u();
		}
	}

	protected final void setText(String text) {
		this.text = text;
	    org.anddev.andengine.opengl.c.d font = this.font;
	    String newText = this.text;
	    String[] textHolder = this.lines;
	    // The split below relies on f.a giving the newline count: "ab\ncd" gives 2 slots, "ab" and
	    // "cd". The lines and widths arrays are reused while the line count stays the same.
	    int addCount = org.anddev.andengine.d.f.a(newText) + 1;
	    if ((textHolder == null) || (textHolder.length != addCount)) {
	      textHolder = new String[addCount];
	    }
	    int pos;
	    int idx;
	    if (addCount != 1) {
	      pos = 0;
	      idx = 0;
	      while (idx < addCount - 1)
	      {
	        int index = newText.indexOf('\n', pos);
	        textHolder[idx] = newText.substring(pos, index);
	        pos = index + 1;
	        idx++;
	      }
	      textHolder[(addCount - 1)] = newText.substring(pos, newText.length());
	    } else {
	      textHolder[0] = newText;
	    }
	    this.lines = textHolder;
	    
	    String[] lines = this.lines;
	    int lineCount = lines.length;
	    int[] widths = this.lineWidths;
	    if ((widths == null) || (widths.length != lineCount)) {
	      this.lineWidths = new int[lineCount];
	    }
	    widths = this.lineWidths;
	    int widest = 0;
	    for (int i = lineCount - 1; i >= 0; i--) {
	      widths[i] = font.b(lines[i]);
	      widest = Math.max(widest, widths[i]);
	    }
	    this.maxWidth = widest;
	    
	    d = maxWidth;
	    b_5 = d;
	    
	    // Height is font.b() per line plus font.a() for each gap between lines, so three lines
	    // give 3*b + 2*a.
	    c_5 = (font.b() * lineCount + font.a() * (lineCount - 1));
	    e_3 = c_5;
	    
	    // Half the width and half the height go to h and i, then are copied into j and k.
	    h = (this.b_5 * 0.5F);
	    this.i = (this.c_5 * 0.5F);
	    this.j = this.h;
	    this.k = this.i;
	    
	    // The buffer is refilled from the new lines, and h() runs only once every size field is
	    // set.
	    this.buffer.a(font, lines);
	    h();
	  }

	  @Override
	  protected final void a(GL10 gl)
	  {
	    super.a(gl);
	    org.anddev.andengine.opengl.e.a.f(gl);
	    org.anddev.andengine.opengl.e.a.c(gl);
	  }

	  @Override
	  protected void b(GL10 gl)
	  {
	    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.vertexCount);
	  }

	  public final void dispose()
	  {
	    if (this.buffer != null) {
	      org.anddev.andengine.opengl.b.b.b(this.buffer);
	    }
	    if ((org.anddev.andengine.opengl.d.c)super.e() != null) {
	      org.anddev.andengine.opengl.b.b.b((org.anddev.andengine.opengl.d.c)super.e());
	    }
	  }

	  @Override
	  protected final void c(GL10 gl)
	  {
	    super.c(gl);
	    // With the static flag set, the context is cast to GL11 and the buffer binds itself;
	    // otherwise buffer.a() is passed straight to the engine call.
	    if (org.anddev.andengine.opengl.e.a.a)
	    {
	      GL11 gl11 = (GL11)gl;

	      this.buffer.a(gl11);
	      org.anddev.andengine.opengl.e.a.a(gl, this.font.c().a());
	      org.anddev.andengine.opengl.e.a.a(gl11);
	    }
	    else {
	      org.anddev.andengine.opengl.e.a.a(gl, this.font.c().a());
	      org.anddev.andengine.opengl.e.a.a(gl, this.buffer.a());
	    }
	  }

	  /**
	   * Hands the max width, line widths and lines to the helper built in the constructor, so
	   * setText must run first; nothing happens without a font.
	   */
	  @Override
	  protected final void d() {
	    org.anddev.andengine.opengl.c.d font = this.font;
	    if (font != null)
	      ((org.anddev.andengine.opengl.d.c)super.e()).a(font, this.maxWidth, this.lineWidths, this.lines);
	  }
}
