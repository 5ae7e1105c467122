/*
 * Drives the main menu by taps at camera coordinates and checks where each tap leads: the music
 * switch with its sprites and menu track, the rate intent, the guide's two pages, the medal tiles
 * built from the slot 5 flags and the exit dialog. Dialogs are shown through a Handler, so the
 * helpers idle that handler's looper before reading or pressing a dialog, then tick the engine so
 * it sees the answer. menu() and dialog() are also used by the shop and SMS purchase tests.
 */
package com.alvalio.android.giaicuuthanchet;

import static com.alvalio.android.giaicuuthanchet.GameHarness.field;
import static com.alvalio.android.giaicuuthanchet.GameHarness.playing;
import static com.alvalio.android.giaicuuthanchet.GameHarness.screen;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tap;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.scene.CharacterSelectScene;
import com.alvalio.android.giaicuuthanchet.scene.CreditsScene;
import com.alvalio.android.giaicuuthanchet.scene.LoadingScene;
import com.alvalio.android.giaicuuthanchet.scene.MainMenuScene;
import com.alvalio.android.giaicuuthanchet.scene.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Main menu: options, guide, medals, exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Starts the app and waits through the splash and the menu's loading bar. */
	static GameView menu() {
		// 1.5 s covers the splash (about 1.1 s) and the menu's loading bar (0.4 s).
		GameView g = GameHarness.start();
		tick(1.5f);
		assertTrue(screen(g) instanceof MainMenuScene);
		return g;
	}

	/** The dialog the handler thread shows for the message just sent to it. */
	static AlertDialog dialog(Handler h) {
		// Runs the queued message so its dialog exists; if no new dialog was made, the previous
		// latest one is returned, which the shop test relies on.
		shadowOf(h.getLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(AlertDialog d, int which, Handler h) {
		// After the click the handler's looper is idled so its reaction runs, then one 50 ms tick
		// lets the engine act on it.
		d.getButton(which).performClick();
		shadowOf(h.getLooper()).idle();
		tick(0.05f);
	}

	static boolean shown(Object button) {
		return ((org.anddev.andengine.c.b.b) field(button, "sprite")).isVisible();
	}

	@Test
	public void optionsSwitchMusicRateAndGoBack() {
		GameView g = menu();
		tap(g, 60, 680);
		assertTrue(screen(g) instanceof MainMenuScreen);
		Object on = field(screen(g), "musicOnButton"), off = field(screen(g), "musicOffButton");
		assertTrue(GameView.soundOn && shown(on) && !shown(off) && playing("mfx/menu.ogg"));
		// The same spot switches music off and then on: both sprites swap visibility and the menu
		// track stops and restarts.
		tap(g, 200, 260);
		assertFalse(GameView.soundOn);
		assertTrue(!shown(on) && shown(off) && !playing("mfx/menu.ogg"));
		tap(g, 200, 260);
		assertTrue(GameView.soundOn && shown(on) && playing("mfx/menu.ogg"));

		tap(g, 200, 420);
		Intent rate = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://search?q=pub:examplepublisher", rate.getDataString());

		// From options, 110,570 opens the guide; its back button returns to options, and 420,700
		// on options returns to the main menu.
		tap(g, 110, 570);
		assertTrue(screen(g) instanceof CreditsScene);
		tap(g, 420, 720); // the guide's back button
		assertTrue(screen(g) instanceof MainMenuScreen);
		tap(g, 420, 700);
		assertTrue(screen(g) instanceof MainMenuScene);
	}

	@Test
	public void guideTurnsItsPageThenReturnsToOptions() {
		GameView g = menu();
		tap(g, 60, 680);
		tap(g, 110, 570);
		CreditsScene guide = (CreditsScene) screen(g);
		org.anddev.andengine.c.b.b first = field(guide, "leftSprite"), second = field(guide, "rightSprite");
		assertTrue(first.isVisible() && !second.isVisible());
		// The first tap at the top turns to the second page; a second tap there leaves the guide.
		tap(g, 240, 150);
		assertTrue(!first.isVisible() && second.isVisible());
		tap(g, 240, 150);
		assertTrue(screen(g) instanceof MainMenuScreen);
	}

	@Test
	public void medalsShowTheSavedMilestones() {
		GameView g = menu();
		// Flags 0, 2 and 8 are set before the medals screen opens.
		GameView.progressStore.setQuest("101000001", 5);
		tap(g, 180, 740);
		assertTrue(screen(g) instanceof CharacterSelectScene);
		org.anddev.andengine.c.d.a[] medals = field(screen(g), "medals");
		// Nine columns, one per medal: row 1 (index 9 + i) is unlocked, row 0 (index i) locked.
		int[] tiles = {9, 1, 11, 3, 4, 5, 6, 7, 17};
		// For "101000001", medal 2 has '1', so its tile is 9 + 2 = 11; medal 1 has '0', so its
		// tile stays 1.
		for (int i = 0; i < 9; i++) {
			assertEquals("medal " + i, tiles[i], medals[i].getCurrentTileIndex());
		}
		// Changing the flags while the screen is open shows up after one tick: medal 0 falls back
		// to tile 0 and medal 1 becomes 10.
		GameView.progressStore.setQuest("010000000", 5);
		tick(0.05f);
		assertEquals(0, medals[0].getCurrentTileIndex());
		assertEquals(10, medals[1].getCurrentTileIndex());
		tap(g, 420, 740);
		assertTrue(screen(g) instanceof MainMenuScene);
	}

	@Test
	public void exitCanBeAskedAgainAfterNoAndFinishesAfterYes() {
		GameView g = menu();
		Handler h = field(screen(g), "uiHandler");
		// The menu's 420,720 tap asks through uiHandler instead of quitting.
		tap(g, 420, 720);
		AlertDialog ask = dialog(h);
		assertEquals("Do you really want to quit?",
				((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		press(ask, DialogInterface.BUTTON_NEGATIVE, h);
		assertTrue(screen(g) instanceof MainMenuScene);

		tap(g, 420, 720);
		AlertDialog again = dialog(h);
		// A second request builds a new dialog rather than reusing the one answered with No.
		assertNotSame(ask, again);
		press(again, DialogInterface.BUTTON_POSITIVE, h);
		// Yes first moves to a LoadingScene; the activity is finishing only after 0.3 s more.
		assertTrue(screen(g) instanceof LoadingScene);
		assertFalse(g.isFinishing());
		tick(0.3f);
		assertTrue(g.isFinishing());
	}
}
