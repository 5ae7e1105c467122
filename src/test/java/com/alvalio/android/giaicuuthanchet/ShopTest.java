/*
 * Opens the shop from the main menu with coins and item counts preset in the store, taps the buy
 * column at x = 400 on a row's y, and checks the coin total and the slot 3 string after each buy.
 * A price is paid only when the coins exceed it, and a count stops at 99. Too few coins produce a
 * dialog through paymentHandler that blocks further buying until it is answered.
 */
package com.alvalio.android.giaicuuthanchet;

import static com.alvalio.android.giaicuuthanchet.GameHarness.field;
import static com.alvalio.android.giaicuuthanchet.GameHarness.screen;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.core.ProgressStore;
import com.alvalio.android.giaicuuthanchet.scene.MainMenuScene;
import com.alvalio.android.giaicuuthanchet.scene.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop: prices 800, 800, 800 and 2000 coins, counts up to 99, saved in slot 3. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Y coordinates of the four item rows; in slot 3 they change, in order, digits 0-1, 2-3, 4-5
	 * and 6-7.
	 */
	static final int FIRST = 260, SECOND = 377, THIRD = 505, FOURTH = 630;

	/** Main menu, then its shop button with the given coins and item counts saved. */
	static GameView shop(int coins, String counts) {
		GameView g = MenuTest.menu();
		// Both values are saved before the tap at 300,740 opens the shop.
		GameView.progressStore.setSecondPlayerCoin(coins);
		GameView.progressStore.setQuest(counts, 3);
		tap(g, 300, 740);
		assertTrue(screen(g) instanceof ShopScreen);
		return g;
	}

	static void buy(GameView g, int y) {
		tap(g, 400, y);
	}

	static ProgressStore store() {
		return GameView.progressStore;
	}

	@Test
	public void buyingSpendsCoinsSavesCountsAndTooFewCoinsAskForMore() {
		GameView g = shop(1700, "00000003");
		// 1700 - 800 = 900 and the first pair goes from 00 to 01; the third row then takes 900 -
		// 800 = 100 and its pair goes from 00 to 01.
		buy(g, FIRST);
		assertEquals(900, store().getPlayer(2).getCoin());
		assertEquals("01000003", store().getPlayer(3).getQuest());
		buy(g, THIRD);
		assertEquals(100, store().getPlayer(2).getCoin());
		assertEquals("01000103", store().getPlayer(3).getQuest());

		Handler h = field(screen(g), "paymentHandler");
		Object before = ShadowDialog.getLatestDialog();
		// 800 is more than the 100 left, so the shop shows a dialog instead of buying and the
		// coins stay at 100.
		buy(g, SECOND);
		AlertDialog poor = MenuTest.dialog(h);
		assertNotSame(before, poor);
		assertEquals(100, store().getPlayer(2).getCoin());
		// Buying stays off until the dialog's OK: no second dialog, nothing bought.
		buy(g, FIRST);
		assertSame(poor, MenuTest.dialog(h));
		assertFalse(GameHarness.<Boolean>field(screen(g), "canBuy"));
		// Answering clears the block; the next buy with 100 coins opens a fresh dialog.
		MenuTest.press(poor, DialogInterface.BUTTON_NEGATIVE, h);
		buy(g, FIRST);
		assertNotSame(poor, MenuTest.dialog(h));

		tap(g, 420, 740);
		assertTrue(screen(g) instanceof MainMenuScene);
		// Leaving for the main menu keeps the saved counts as bought.
		assertEquals("01000103", store().getPlayer(3).getQuest());
	}

	@Test
	public void aPriceNeedsStrictlyMoreCoinsAndCountsStopAt99() {
		GameView g = shop(2000, "99000098");
		// 2000 coins do not buy a 2000 price; the dialog is dismissed before trying again.
		buy(g, FOURTH);
		assertEquals(2000, store().getPlayer(2).getCoin());
		MenuTest.press(MenuTest.dialog(field(screen(g), "paymentHandler")),
				DialogInterface.BUTTON_NEGATIVE, field(screen(g), "paymentHandler"));
		// 2001 pays 2000, leaving 1, and the fourth pair goes from 98 to 99.
		store().setSecondPlayerCoin(2001);
		buy(g, FOURTH);
		assertEquals(1, store().getPlayer(2).getCoin());
		assertEquals("99000099", store().getPlayer(3).getQuest());

		store().setSecondPlayerCoin(5000);
		// Rows already at 99 take nothing, so 5000 stays; the second row at 00 costs 800, leaving
		// 4200.
		buy(g, FIRST);
		buy(g, FOURTH);
		assertEquals(5000, store().getPlayer(2).getCoin());
		buy(g, SECOND);
		assertEquals(4200, store().getPlayer(2).getCoin());
		assertEquals("99010099", store().getPlayer(3).getQuest());
	}
}
