/*
 * Builds ProgressStore objects on one Activity's preferences and checks the defaults of a fresh
 * store. It also checks that a score must beat the best to count as a high score while a tie is
 * still recorded, and that a stored last level survives construction and later saves. A second
 * store on the same activity reads what the first one wrote.
 */
package com.alvalio.android.giaicuuthanchet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alvalio.android.giaicuuthanchet.core.ProgressStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved-progress rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProgressStoreTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void freshStoreHoldsThreeLivesAndNoMilestones() {
		ProgressStore store = new ProgressStore(activity);
		// slot 3: two digits per item (sweet, shot, bomb, life), so a new player has 3 lives
		assertEquals("00000003", store.getPlayer(3).getQuest());
		assertEquals(3, Integer.parseInt(store.getPlayer(3).getQuest().substring(6, 8)));
		// slot 5: nine milestone flags, none reached
		assertEquals("000000000", store.getPlayer(5).getQuest());
		// With nothing saved the best is 950, the coin count is 0 and the last name is the
		// four-letter string "null".
		assertEquals(950, store.getPlayer(1).getTimes());
		assertEquals(0, store.getPlayer(2).getCoin());
		assertEquals("null", store.getLastestName());
	}

	@Test
	public void aTieIsRecordedButIsNoHighScore() {
		ProgressStore store = new ProgressStore(activity);
		// 950 equals the default best, so it is no high score, yet recordScore accepts it and
		// takes the name; 951 would beat it.
		assertFalse(store.isHighScore(950));
		assertTrue(store.recordScore("AN", 950));
		assertEquals("AN", store.getPlayer(1).getName());
		assertTrue(store.isHighScore(951));

		// 949 is rejected, and a new store on the same preferences still reads AN with 950.
		assertFalse(store.recordScore("BINH", 949));
		ProgressStore again = new ProgressStore(activity);
		assertEquals("AN", again.getPlayer(1).getName());
		assertEquals(950, again.getPlayer(1).getTimes());
	}

	@Test
	public void theLastLevelIsReadBackAndKeptBySaves() {
		// The level is written straight to the "lastestLevelFMA" preference and read by the
		// constructor; saving a name later keeps it.
		activity.getPreferences(0).edit().putInt("lastestLevelFMA", 4).commit();
		ProgressStore store = new ProgressStore(activity);
		assertEquals(4, store.getLastestLevel());
		store.setLastestName("AN");
		assertEquals(4, new ProgressStore(activity).getLastestLevel());
	}
}
