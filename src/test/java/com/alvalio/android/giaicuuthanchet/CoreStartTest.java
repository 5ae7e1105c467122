/*
 * Starts the game through GameHarness and checks what each screen change leaves behind: the
 * entities in layer 0, the texture sets the engine reports loaded, the loading bar's label, the
 * wake lock across pause and resume, and whether the ad view sits in the root layout. One test
 * saves progress, calls h() on the first run's engine, starts again and reads the saved values
 * back through the medals and shop screens. Timing follows the engine's ticks: 1.1 s reaches the
 * main menu and another 0.4 s completes its bar.
 */
package com.alvalio.android.giaicuuthanchet;

import static com.alvalio.android.giaicuuthanchet.GameHarness.field;
import static com.alvalio.android.giaicuuthanchet.GameHarness.screen;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tap;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.core.ProgressStore;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.scene.CharacterSelectScene;
import com.alvalio.android.giaicuuthanchet.scene.MainMenuScene;
import com.alvalio.android.giaicuuthanchet.scene.MainMenuScreen;
import com.alvalio.android.giaicuuthanchet.scene.ShopScreen;
import com.alvalio.android.giaicuuthanchet.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/** Start, saved progress read back on the next start, the ad shown as screens ask. */
@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {

	/**
	 * Returns what the current scene's a gives for index i; the tests only use index 0 and check
	 * membership in it or its entity count.
	 */
	private static org.anddev.andengine.c.a.b layer(GameView g, int i) {
		return g.getEngine().getScene().a(i);
	}

	/**
	 * True only when the engine's f() reports the texture of every region in the set as loaded; an
	 * empty set yields true.
	 */
	private static boolean loaded(GameView g, int[] set) {
		for (int id : set) {
			if (!g.getEngine().f().isLoaded(Textures.getRegion(id).getTexture())) {
				return false;
			}
		}
		return true;
	}

	/** The text a Label or a bare TruncatedText shows. */
	private static String text(Object label) {
		// A Label holds a shape in its own text field, so the string is two reflection steps away;
		// any other object is read as the shape itself.
		Object shape = label instanceof com.alvalio.android.giaicuuthanchet.ui.Label ? field(label, "text") : label;
		return field(shape, "text");
	}

	/**
	 * Looks up the named button field on the current screen and checks that its sprite is in layer
	 * 0.
	 */
	private static boolean attached(GameView g, String button) {
		return layer(g, 0).contains(field(field(screen(g), button), "sprite"));
	}

	@Test
	public void splashThenLoadingBarThenMenuButtons() {
		GameView g = GameHarness.start();
		assertTrue(screen(g) instanceof SplashScene);
		assertTrue(layer(g, 0).contains(field(screen(g), "splashSprite")));
		assertTrue(loaded(g, Textures.SPLASH_TEXTURES));

		// 1.1 s ends the splash: its textures are unloaded and the menu's bar has started, shown
		// for example as "Loading... 37%" and still the only entity in layer 0.
		tick(1.1f);
		assertTrue(screen(g) instanceof MainMenuScene);
		assertFalse(loaded(g, Textures.SPLASH_TEXTURES));
		Object bar = field(screen(g), "loadingProgress");
		String shown = text(field(bar, "label"));
		assertTrue(shown, shown.matches("Loading\\.\\.\\. [1-9][0-9]?%"));
		assertEquals(1, layer(g, 0).getEntities().size()); // only the bar so far

		// 0.4 s more finishes the bar; only then are the menu and default textures loaded and all
		// five buttons attached.
		tick(0.4f);
		assertEquals("Loading... 100%", text(field(bar, "label")));
		assertTrue(loaded(g, Textures.MENU_TEXTURES) && loaded(g, Textures.DEFAULT_SET));
		for (String b : new String[] {"newGameButton", "exitButton", "helpButton", "introButton", "optionsButton"}) {
			assertTrue(b, attached(g, b));
		}
	}

	@Test
	public void leavingTheAppStopsTheEngineAndFreesTheWakeLockUntilItComesBack() {
		GameView g = GameHarness.start();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		tick(1.1f);
		Object bar = field(screen(g), "loadingProgress");
		String shown = text(field(bar, "label"));
		// While paused the wake lock is released and the bar does not advance, so the label keeps
		// the text read before the pause.
		new Instrumentation().callActivityOnPause(g);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		tick(0.4f);
		assertEquals(shown, text(field(bar, "label")));

		// Resume is followed by window focus, as in start(); after that the lock is held again and
		// 0.4 s completes the bar.
		new Instrumentation().callActivityOnResume(g);
		g.onWindowFocusChanged(true);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		tick(0.4f);
		assertEquals("Loading... 100%", text(field(bar, "label")));
	}

	@Test
	public void savedProgressIsReadOnTheNextStart() {
		GameView first = GameHarness.start();
		tick(1.5f);
		ProgressStore store = GameView.getProgressStore();
		// Slot 3 gets two digits per item, read back below as 5, 2, 1 and 3 in the shop; slot 5
		// has nine flags whose first and last are 1.
		store.recordScore("AN", 1500);
		store.setLastestName("AN");
		store.setSecondPlayerCoin(4200);
		store.setQuest("05020103", 3);
		store.setQuest("100000001", 5);
		first.getEngine().h(); // the first run ends

		// A second start reads the same preferences: 1500 beats the default best of 950, so AN
		// holds the top score.
		GameView g = GameHarness.start();
		tick(1.5f);
		assertEquals("AN", g.getScoreManager().getPlayerName());
		assertEquals(1500, GameView.getProgressStore().getPlayer(1).getTimes());
		assertEquals("AN", GameView.getProgressStore().getPlayer(1).getName());

		tap(g, 180, 710); // medals
		assertTrue(screen(g) instanceof CharacterSelectScene);
		// Each '1' in the slot 5 string "100000001" becomes true, so medals one and nine are
		// unlocked.
		assertArrayEquals(new boolean[] {true, false, false, false, false, false, false, false, true},
				GameHarness.<boolean[]>field(screen(g), "unlocked"));
		// Going back runs the menu's loading bar again, hence the 0.4 s before the shop tap.
		tap(g, 418, 737); // back, and through the menu's bar again
		tick(0.4f);
		tap(g, 290, 725); // shop
		assertTrue(screen(g) instanceof ShopScreen);
		ShopScreen shop = (ShopScreen) screen(g);
		int[] counts = {field(shop, "firstCount"), field(shop, "secondCount"), field(shop, "thirdCount"),
				field(shop, "fourthCount")};
		assertArrayEquals(new int[] {5, 2, 1, 3}, counts);
		assertEquals("4200 coin", text(field(shop, "coinText")));
	}

	@Test
	public void adViewFollowsTheScreens() {
		GameView g = GameHarness.start();
		// The ad view is parented to rootLayout on the splash, removed on the main menu and put
		// back on the options screen.
		assertSame(g.rootLayout, g.adView.getParent()); // splash keeps it
		tick(1.5f);
		assertNull(g.adView.getParent()); // main menu hides it

		tap(g, 79, 686); // options
		assertTrue(screen(g) instanceof MainMenuScreen);
		assertSame(g.rootLayout, g.adView.getParent());
		assertTrue(loaded(g, Textures.OPTIONS_TEXTURES) && !loaded(g, new int[] {Textures.NEW_GAME_BUTTON}));

		tap(g, 418, 701); // play: back to the main menu
		assertTrue(screen(g) instanceof MainMenuScene);
		assertNull(g.adView.getParent());
		// Leaving options removes the ad view again, leaving rootLayout with a single child.
		assertEquals(1, g.rootLayout.getChildCount());
	}
}
