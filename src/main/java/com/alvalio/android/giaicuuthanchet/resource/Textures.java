package com.alvalio.android.giaicuuthanchet.resource;

import com.alvalio.android.giaicuuthanchet.core.GameView;

import org.anddev.andengine.opengl.a.a.c;
import org.anddev.andengine.opengl.a.a_2;
import org.anddev.andengine.opengl.a.b_2;

/************************************************************
 * Container class for the textures and their regions
 ************************************************************/
public final class Textures {
	/**
	 * Used only by load, loadTexture and unload; getRegion and create are static.
	 */
	private GameView gameView;

	/** Next index to hand out. */
	private static int nextId = 0;

	/** Ids index the entries array. They start at 0. */
	public static final int SPLASH = nextId++;
	public static final int LOADING = nextId++;

	// Main menu
	public static final int MENU_BACKGROUND = nextId++;
	public static final int NEW_GAME_BUTTON = nextId++;
	public static final int EXIT_BUTTON = nextId++;
	public static final int HELP_BUTTON = nextId++;
	public static final int INTRO_BUTTON = nextId++;
	public static final int OPTIONS_BUTTON = nextId++;

	// Options screen, shop and the plain arrow button
	public static final int BUTTON = nextId++;
	public static final int MUSIC_ON_BUTTON = nextId++;
	public static final int MUSIC_OFF_BUTTON = nextId++;
	public static final int RATE_BUTTON = nextId++;
	public static final int SHOP_BACKGROUND = nextId++;
	public static final int SHOP_PANEL = nextId++;
	public static final int BUY_BUTTON = nextId++;
	public static final int PACKAGE_20K_BUTTON = nextId++;
	public static final int PACKAGE_50K_BUTTON = nextId++;
	public static final int PACKAGE_80K_BUTTON = nextId++;

	// Credits and guide
	public static final int CREDITS_BACKGROUND = nextId++;
	public static final int CREDITS_TITLE = nextId++;
	public static final int GUIDE_TITLE = nextId++;
	public static final int GUIDE_PAGE_ONE = nextId++;
	public static final int GUIDE_PAGE_TWO = nextId++;
	public static final int GUIDE_BUTTON_ONE = nextId++;
	public static final int GUIDE_BUTTON_TWO = nextId++;

	// Medals
	public static final int MEDAL_BACKGROUND = nextId++;
	/** Nine columns, one per medal; row 0 locked, row 1 unlocked. */
	public static final int MEDALS = nextId++;

	// Intro pages
	public static final int LEVEL_BACKGROUND = nextId++;
	public static final int LEVEL_TITLE = nextId++;
	public static final int PAGE_TOP_1 = nextId++;
	public static final int PAGE_TOP_2 = nextId++;
	public static final int PAGE_TOP_3 = nextId++;
	public static final int PAGE_TOP_4 = nextId++;
	public static final int PAGE_TOP_5 = nextId++;
	public static final int PAGE_BOTTOM_1 = nextId++;
	public static final int PAGE_BOTTOM_2 = nextId++;
	public static final int PAGE_BOTTOM_3 = nextId++;
	public static final int PAGE_BOTTOM_4 = nextId++;
	public static final int PAGE_BOTTOM_5 = nextId++;

	// Game scene
	/** Stage backgrounds: three columns, two rows, one tile per stage. */
	public static final int STAGES = nextId++;
	public static final int SPIKES = nextId++;
	public static final int PAUSE_PANEL = nextId++;
	public static final int PAUSED_TITLE = nextId++;
	public static final int GAME_OVER_TITLE = nextId++;
	/** Countdown 3, 2, 1: three tiles. */
	public static final int COUNTDOWN = nextId++;
	public static final int LIFE_ICON = nextId++;
	public static final int COIN_ICON = nextId++;
	public static final int SWEET_BUTTON = nextId++;
	public static final int SHOT_BUTTON = nextId++;
	public static final int BOMB_BUTTON = nextId++;
	public static final int PAUSE_BUTTON = nextId++;
	public static final int PLAY_BUTTON = nextId++;
	public static final int MENU_BUTTON = nextId++;
	public static final int BACK_BUTTON = nextId++;
	public static final int RETRY_BUTTON = nextId++;
	/** The figure: four frame columns, one row per state 0-6. */
	public static final int HERO = nextId++;
	public static final int ENEMY0_SMALL = nextId++;
	public static final int ENEMY0_MEDIUM = nextId++;
	public static final int ENEMY0_LARGE = nextId++;
	public static final int ENEMY1_SMALL = nextId++;
	public static final int ENEMY1_MEDIUM = nextId++;
	public static final int ENEMY1_LARGE = nextId++;
	public static final int ENEMY2_SMALL = nextId++;
	public static final int ENEMY2_MEDIUM = nextId++;
	public static final int ENEMY2_LARGE = nextId++;
	public static final int ENEMY3_SMALL = nextId++;
	public static final int ENEMY3_MEDIUM = nextId++;
	public static final int ENEMY3_LARGE = nextId++;
	public static final int ENEMY4_SMALL = nextId++;
	public static final int ENEMY4_MEDIUM = nextId++;
	public static final int ENEMY4_LARGE = nextId++;
	public static final int ENEMY5_BODY = nextId++;
	public static final int ENEMY5_SHADOW = nextId++;
	public static final int ENEMY6_BODY = nextId++;
	public static final int ENEMY6_SHADOW = nextId++;
	public static final int ENEMY7_BODY = nextId++;
	public static final int ENEMY8_BODY = nextId++;
	public static final int ENEMY9_BODY = nextId++;
	public static final int ENEMY9_SHADOW = nextId++;
	public static final int ENEMY12_BODY = nextId++;
	public static final int SPAWNER = nextId++;

	/** The number of textures. */
	private static final int textureCount = nextId;

	/** The entries, indexed by id. */
	private static TextureEntry[] entries = new TextureEntry[textureCount];

	/**
	 * Sets. A screen loads its set in onShow and unloads it in onHide; DEFAULT_SET is loaded at
	 * start and never unloaded, so it holds what the intro pages use besides LEVEL_PAGES.
	 */
	public static final int[] DEFAULT_SET = {LEVEL_BACKGROUND, LEVEL_TITLE, EXIT_BUTTON};
	public static final int[] SPLASH_TEXTURES = {SPLASH};
	public static final int[] LOADING_TEXTURES = {LOADING};
	public static final int[] MENU_TEXTURES = {MENU_BACKGROUND, NEW_GAME_BUTTON, HELP_BUTTON,
			INTRO_BUTTON, OPTIONS_BUTTON};
	public static final int[] OPTIONS_TEXTURES = {MENU_BACKGROUND, BUTTON, MUSIC_ON_BUTTON,
			MUSIC_OFF_BUTTON, RATE_BUTTON, OPTIONS_BUTTON};
	public static final int[] SHOP_TEXTURES = {SHOP_BACKGROUND, SHOP_PANEL, BUY_BUTTON, BUTTON,
			PACKAGE_20K_BUTTON, PACKAGE_50K_BUTTON, PACKAGE_80K_BUTTON};
	/**
	 * HERO is here for the guide's animated figure; it is in GAME_TEXTURES too.
	 */
	public static final int[] CREDITS_TEXTURES = {CREDITS_BACKGROUND, CREDITS_TITLE, GUIDE_TITLE,
			GUIDE_PAGE_ONE, GUIDE_PAGE_TWO, GUIDE_BUTTON_ONE, GUIDE_BUTTON_TWO, BACK_BUTTON, HERO};
	/**
	 * BUTTON is the medal screen's back button.
	 */
	public static final int[] MEDAL_TEXTURES = {MEDAL_BACKGROUND, MEDALS, BUTTON};
	/** Pages 0-4 are the top halves, 5-9 the bottom halves. */
	public static final int[] LEVEL_PAGES = {PAGE_TOP_1, PAGE_TOP_2, PAGE_TOP_3, PAGE_TOP_4,
			PAGE_TOP_5, PAGE_BOTTOM_1, PAGE_BOTTOM_2, PAGE_BOTTOM_3, PAGE_BOTTOM_4, PAGE_BOTTOM_5};
	public static final int[] GAME_TEXTURES = {STAGES, SPIKES, PAUSE_PANEL, PAUSED_TITLE,
			GAME_OVER_TITLE, COUNTDOWN, LIFE_ICON, COIN_ICON, SWEET_BUTTON, SHOT_BUTTON, BOMB_BUTTON,
			PAUSE_BUTTON, PLAY_BUTTON, MENU_BUTTON,
			BACK_BUTTON, RETRY_BUTTON, HERO, ENEMY0_SMALL, ENEMY0_MEDIUM, ENEMY0_LARGE,
			ENEMY1_SMALL, ENEMY1_MEDIUM, ENEMY1_LARGE, ENEMY2_SMALL, ENEMY2_MEDIUM, ENEMY2_LARGE,
			ENEMY3_SMALL, ENEMY3_MEDIUM, ENEMY3_LARGE, ENEMY4_SMALL, ENEMY4_MEDIUM, ENEMY4_LARGE,
			ENEMY5_BODY, ENEMY5_SHADOW, ENEMY6_BODY, ENEMY6_SHADOW, ENEMY7_BODY, ENEMY8_BODY,
			ENEMY9_BODY, ENEMY9_SHADOW, ENEMY12_BODY, SPAWNER};

	/**
	 * Gets the region of a texture; scenes clone it for sprites of their own.
	 *
	 * @param textureId the texture id
	 * @return the region
	 */
	public static c getRegion(final int textureId) {
		// An entry is null until a Textures has been built, and then this throws
		// NullPointerException.
		return entries[textureId].region;
	}

	/**
	 * Creates every texture and region, so scenes can build their sprites in load() before
	 * onShow loads their set into the engine.
	 *
	 * @param g the game view
	 */
	public Textures(GameView g) {
		// create writes the static entries, so every entry is set here, and a second instance
		// replaces them all with new textures and regions.
		gameView = g;
		// Buttons have two tiles side by side: state 0 and state 1.
		create(SPLASH, "gfx/splash.png", 480, 800, 1, 1);
		create(LOADING, "gfx/loading.png", 480, 800, 1, 1);
		create(MENU_BACKGROUND, "gfx/menu_background.png", 480, 800, 1, 1);
		// The width covers both tiles: each is 246 by 80.
		create(NEW_GAME_BUTTON, "gfx/new_game_button.png", 492, 80, 2, 1);
		create(EXIT_BUTTON, "gfx/exit_button.png", 200, 100, 2, 1);
		create(HELP_BUTTON, "gfx/help_button.png", 200, 100, 2, 1);
		create(INTRO_BUTTON, "gfx/intro_button.png", 200, 100, 2, 1);
		create(OPTIONS_BUTTON, "gfx/options_button.png", 180, 90, 2, 1);
		create(BUTTON, "gfx/button.png", 140, 70, 2, 1);
		// 334 by 100 per tile, in a 1024 by 128 texture.
		create(MUSIC_ON_BUTTON, "gfx/music_on_button.png", 668, 100, 2, 1);
		create(MUSIC_OFF_BUTTON, "gfx/music_off_button.png", 668, 100, 2, 1);
		create(RATE_BUTTON, "gfx/rate_button.png", 668, 100, 2, 1);
		create(SHOP_BACKGROUND, "gfx/shop_background.png", 480, 800, 1, 1);
		create(SHOP_PANEL, "gfx/shop_panel.png", 308, 360, 1, 1);
		create(BUY_BUTTON, "gfx/buy_button.png", 200, 60, 2, 1);
		create(PACKAGE_20K_BUTTON, "gfx/package_20k_button.png", 400, 65, 2, 1);
		create(PACKAGE_50K_BUTTON, "gfx/package_50k_button.png", 400, 65, 2, 1);
		create(PACKAGE_80K_BUTTON, "gfx/package_80k_button.png", 400, 65, 2, 1);
		create(CREDITS_BACKGROUND, "gfx/credits_background.png", 480, 800, 1, 1);
		create(CREDITS_TITLE, "gfx/credits_title.png", 164, 60, 1, 1);
		create(GUIDE_TITLE, "gfx/guide_title.png", 164, 60, 1, 1);
		create(GUIDE_PAGE_ONE, "gfx/guide_page_one.png", 320, 400, 1, 1);
		create(GUIDE_PAGE_TWO, "gfx/guide_page_two.png", 320, 450, 1, 1);
		create(GUIDE_BUTTON_ONE, "gfx/guide_button_one.png", 120, 60, 2, 1);
		create(GUIDE_BUTTON_TWO, "gfx/guide_button_two.png", 120, 60, 2, 1);
		create(MEDAL_BACKGROUND, "gfx/medal_background.png", 480, 800, 1, 1);
		// 100 by 100 per medal; the medal screen places them 110 apart.
		create(MEDALS, "gfx/medals.png", 900, 200, 9, 2);
		create(LEVEL_BACKGROUND, "gfx/level_background.png", 480, 800, 1, 1);
		create(LEVEL_TITLE, "gfx/level_title.png", 62, 30, 1, 1);
		create(PAGE_TOP_1, "gfx/page_top_1.png", 408, 540, 1, 1);
		create(PAGE_TOP_2, "gfx/page_top_2.png", 408, 540, 1, 1);
		create(PAGE_TOP_3, "gfx/page_top_3.png", 408, 540, 1, 1);
		create(PAGE_TOP_4, "gfx/page_top_4.png", 408, 540, 1, 1);
		create(PAGE_TOP_5, "gfx/page_top_5.png", 408, 540, 1, 1);
		create(PAGE_BOTTOM_1, "gfx/page_bottom_1.png", 408, 100, 1, 1);
		create(PAGE_BOTTOM_2, "gfx/page_bottom_2.png", 408, 100, 1, 1);
		create(PAGE_BOTTOM_3, "gfx/page_bottom_3.png", 408, 100, 1, 1);
		create(PAGE_BOTTOM_4, "gfx/page_bottom_4.png", 408, 100, 1, 1);
		create(PAGE_BOTTOM_5, "gfx/page_bottom_5.png", 408, 100, 1, 1);
		// Each stage tile is 480 by 800, a full screen; the texture is 2048 by 2048.
		create(STAGES, "gfx/stages.png", 1440, 1600, 3, 2);
		create(SPIKES, "gfx/spikes.png", 480, 40, 1, 1);
		create(PAUSE_PANEL, "gfx/pause_panel.png", 320, 320, 1, 1);
		create(PAUSED_TITLE, "gfx/paused_title.png", 154, 60, 1, 1);
		create(GAME_OVER_TITLE, "gfx/game_over_title.png", 266, 60, 1, 1);
		// Three 80 by 80 tiles.
		create(COUNTDOWN, "gfx/countdown.png", 240, 80, 3, 1);
		create(LIFE_ICON, "gfx/life_icon.png", 30, 30, 1, 1);
		create(COIN_ICON, "gfx/coin_icon.png", 30, 30, 1, 1);
		create(SWEET_BUTTON, "gfx/sweet_button.png", 220, 60, 2, 1);
		create(SHOT_BUTTON, "gfx/shot_button.png", 220, 60, 2, 1);
		create(BOMB_BUTTON, "gfx/bomb_button.png", 220, 60, 2, 1);
		create(PAUSE_BUTTON, "gfx/pause_button.png", 120, 60, 2, 1);
		create(PLAY_BUTTON, "gfx/play_button.png", 340, 45, 2, 1);
		create(MENU_BUTTON, "gfx/menu_button.png", 340, 45, 2, 1);
		create(BACK_BUTTON, "gfx/back_button.png", 340, 45, 2, 1);
		create(RETRY_BUTTON, "gfx/retry_button.png", 340, 45, 2, 1);
		// 60 by 75 per tile, the same as ScrollBar's WIDTH and HEIGHT; seven rows for states 0 to
		// 6.
		create(HERO, "gfx/hero.png", 240, 525, 4, 7);
		create(ENEMY0_SMALL, "gfx/platform0_small.png", 74, 40, 1, 1);
		create(ENEMY0_MEDIUM, "gfx/platform0_medium.png", 150, 40, 1, 1);
		create(ENEMY0_LARGE, "gfx/platform0_large.png", 210, 40, 1, 1);
		create(ENEMY1_SMALL, "gfx/platform1_small.png", 74, 40, 1, 1);
		create(ENEMY1_MEDIUM, "gfx/platform1_medium.png", 150, 40, 1, 1);
		create(ENEMY1_LARGE, "gfx/platform1_large.png", 210, 40, 1, 1);
		create(ENEMY2_SMALL, "gfx/platform2_small.png", 74, 40, 1, 1);
		create(ENEMY2_MEDIUM, "gfx/platform2_medium.png", 150, 40, 1, 1);
		create(ENEMY2_LARGE, "gfx/platform2_large.png", 210, 40, 1, 1);
		create(ENEMY3_SMALL, "gfx/platform3_small.png", 74, 40, 1, 1);
		create(ENEMY3_MEDIUM, "gfx/platform3_medium.png", 150, 40, 1, 1);
		create(ENEMY3_LARGE, "gfx/platform3_large.png", 210, 40, 1, 1);
		create(ENEMY4_SMALL, "gfx/platform4_small.png", 74, 40, 1, 1);
		create(ENEMY4_MEDIUM, "gfx/platform4_medium.png", 150, 40, 1, 1);
		create(ENEMY4_LARGE, "gfx/platform4_large.png", 210, 40, 1, 1);
		create(ENEMY5_BODY, "gfx/hazard.png", 216, 70, 4, 1);
		create(ENEMY5_SHADOW, "gfx/hazard_flash.png", 324, 30, 6, 1);
		create(ENEMY6_BODY, "gfx/carrier.png", 68, 84, 1, 1);
		create(ENEMY6_SHADOW, "gfx/carrier_trail.png", 570, 70, 3, 1);
		create(ENEMY7_BODY, "gfx/catcher.png", 72, 55, 1, 1);
		create(ENEMY8_BODY, "gfx/coin.png", 128, 32, 4, 1);
		create(ENEMY9_BODY, "gfx/item.png", 42, 46, 1, 1);
		create(ENEMY9_SHADOW, "gfx/item_burst.png", 252, 82, 6, 1);
		create(ENEMY12_BODY, "gfx/bullet.png", 30, 25, 1, 1);
		create(SPAWNER, "gfx/spawner.png", 80, 20, 4, 1);
	}

	/**
	 * Creates the texture of one entry and its tiled region at (0, 0).
	 *
	 * @param textureId the texture id
	 * @param name the asset path of the image
	 * @param width the width of the whole tile grid
	 * @param height the height of the whole tile grid
	 * @param columns the tile columns
	 * @param rows the tile rows
	 */
	private static void create(final int textureId, final String name, final int width,
			final int height, final int columns, final int rows) {
		TextureEntry entry = new TextureEntry(name, 0, 0, width, height);
		// Texture sides are powers of two that hold the image.
		entry.texture = new a_2(Integer.highestOneBit(width * 2 - 1),
				Integer.highestOneBit(height * 2 - 1), b_2.a, (byte) 0);
		// Tiles are width / columns by height / rows, so the sizes passed in are the whole grid,
		// not one tile.
		entry.region = new c(entry.texture, entry.x, entry.y, entry.width, entry.height, columns, rows);
		entries[textureId] = entry;
	}

	/**
	 * Loads the textures of a set into the engine.
	 *
	 * @param textureIds the set
	 */
	public final void load(final int[] textureIds) {
		for (int i = 0; i < textureIds.length; i++) {
			loadTexture(textureIds[i]);
		}
	}

	/**
	 * Loads one texture into the engine, as a loading bar does step by step.
	 *
	 * @param textureId the texture id
	 */
	public final void loadTexture(final int textureId) {
		// Needs this instance for the engine, and the entry must already have been created by the
		// constructor.
		gameView.getEngine().f().a(entries[textureId].texture);
	}

	/**
	 * Takes the textures of a set out of the engine; their regions stay for the next load.
	 *
	 * @param textureIds the set
	 */
	public final void unload(final int[] textureIds) {
		for (int i = 0; i < textureIds.length; i++) {
			gameView.getEngine().f().b(entries[textureIds[i]].texture);
		}
	}
}
