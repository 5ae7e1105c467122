package com.alvalio.android.giaicuuthanchet.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.alvalio.android.giaicuuthanchet.core.GameView;

import org.anddev.andengine.opengl.a.a_2;
import org.anddev.andengine.opengl.a.b_2;

public final class FontManager {
  private GameView gameView;
  
  /** Next index to hand out. */
  private static int nextId = 0;
  
  /**
   * Ids index the fonts, typefaces and textures arrays. They start at 0.
   */
  public static final int TITLE_FONT = nextId++;
  
  private static int HUD_FONT = nextId++;

  public static final int TEXT_FONT = nextId++;
  
  private static int SMALL_FONT = nextId++;
  
  public static final int CAPTION_FONT = nextId++;
  
  public static final int SCORE_FONT = nextId++;
  
  public static final int LABEL_FONT = nextId++;
  
  public static final int WHITE_FONT = nextId++;
  
  public static final int BIG_FONT = nextId++;
  
  /** The number of fonts. */
  private static int fontCount = nextId++;
  
  /** The fonts. */
  public static org.anddev.andengine.opengl.c.e[] fonts = new ManagedFont[fontCount];
  
  /** The typefaces. */
  private static Typeface[] typefaces = new Typeface[fontCount];
  
  /** The font textures. */
  private static a_2[] textures = new a_2[fontCount];

  /**
   * Gets the font.
   *
   * @param fontId the font id
   * @return the font
   */
  public static org.anddev.andengine.opengl.c.e getFont(final int fontId) {
    // Null until loadFonts has run.
    return fonts[fontId];
  }

  /**
   * Instantiates a new font manager.
   *
   * @param g the game reference
   */
  public FontManager(GameView g) {
    gameView = g;
  }

  /**
   * Creates the font and registers its texture and the font with the engine.
   *
   * @param fontId the font id
   * @param name the asset path of the font file
   * @param size the size
   * @param c the context
   * @param color the fill colour
   * @param strokeColor the stroke colour
   */
  private void createFont(final int fontId, final String name,
      final int size, final Context c, final int color, final int strokeColor) {
    // Each font gets its own 512x512 texture.
    textures[fontId] = new a_2(512, 512,
                               b_2.a, (byte) 0);
    typefaces[fontId] = Typeface.createFromAsset(c.getAssets(), name);
    // Both branches build the same font.
    if (strokeColor == Color.BLACK) {
      fonts[fontId] = new ManagedFont(this, textures[fontId],
                                      Typeface.create(typefaces[fontId], Typeface.NORMAL), size, color, strokeColor);
    } else {
      fonts[fontId] = new ManagedFont(this, textures[fontId],
                                      Typeface.create(typefaces[fontId], Typeface.NORMAL), size, color, strokeColor);
    }
    // The texture is registered before the font that draws into it.
    gameView.getEngine().f().a(textures[fontId]);
    gameView.getEngine().g().a(fonts[fontId]);
  }

  /**
   * Load fonts.
   *
   * @param c the context
   */
  public final void loadFonts(final Context c) {
    // Every id must be created here before getFont returns non-null.
    createFont(TITLE_FONT, "font/MyriadPro-BoldCond.otf", 24, c, Color.WHITE, Color.rgb(0, 75, 176));
    createFont(HUD_FONT, "font/DroidSans-Bold.ttf", 20, c, Color.WHITE, Color.rgb(0, 75, 176));
    createFont(TEXT_FONT, "font/arial.ttf", 32, c, 0xFFEFBA04, 0xFF320263);
    createFont(SMALL_FONT, "font/ARIALBD.TTF", 18, c, Color.RED, Color.RED);
    createFont(CAPTION_FONT, "font/ARIALBD.TTF", 14, c, Color.YELLOW, Color.YELLOW);
    createFont(SCORE_FONT, "font/ARIALBD.TTF", 26, c, Color.YELLOW, Color.YELLOW);
    createFont(LABEL_FONT, "font/ARIALBD.TTF", 16, c, Color.YELLOW, Color.YELLOW);
    createFont(WHITE_FONT, "font/ARIALBD.TTF", 18, c, Color.BLACK, Color.BLACK);
    createFont(BIG_FONT, "font/ARIALBD.TTF", 26, c, Color.BLACK, Color.BLACK);
  }
}
