/*
 * Sends purchase messages to a screen's Handler, answers the dialog it shows and inspects the SMS
 * the game hands to SmsManager. Payment is granted only when the test fires the sent PendingIntent
 * with RESULT_OK. The full game purchase then sets the "purchaseFMA" preference and pauses the
 * game, and a coin package adds its coins to slot 2. A failure code leaves things as they were and
 * shows a failure toast.
 */
package com.alvalio.android.giaicuuthanchet;

import static com.alvalio.android.giaicuuthanchet.GameHarness.field;
import static com.alvalio.android.giaicuuthanchet.GameHarness.screen;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tap;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.telephony.SmsManager;

import com.alvalio.android.giaicuuthanchet.core.GameView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** SMS purchases: sent through SmsManager, paid only when the SMS_SENT result says so. */
@RunWith(RobolectricTestRunner.class)
public class SmsPurchaseTest {

	static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** The message reaches the handler; its dialog's positive (or negative) button is pressed. */
	static void ask(Handler h, String message, int button) {
		// Message what 1 with the text as obj is what the screens' handlers answer with a dialog
		// in these tests.
		h.sendMessage(h.obtainMessage(1, message));
		AlertDialog d = MenuTest.dialog(h);
		MenuTest.press(d, button, h);
	}

	/** What the phone would do once the SMS went out or failed: send its SMS_SENT intent. */
	static void deliver(GameView g, int resultCode) throws Exception {
		// Fires the PendingIntent passed with the last sent SMS, using the given result code, then
		// ticks so the game can act on it.
		sms().getLastSentTextMessageParams().getSentIntent().send(g, resultCode, null);
		tick(0.05f);
	}

	static boolean purchased(GameView g) {
		// The purchase flag lives in the activity's own preferences, mode 0.
		return g.getPreferences(0).getBoolean("purchaseFMA", false);
	}

	@Test
	public void gamePurchaseFromTheMenuIsPaidOnlyOnASentResult() throws Exception {
		GameView g = MenuTest.menu();
		Handler h = field(screen(g), "uiHandler");
		// Answering No sends nothing.
		ask(h, "PURCHASE", DialogInterface.BUTTON_NEGATIVE);
		assertNull(sms().getLastSentTextMessageParams());

		ask(h, "PURCHASE", DialogInterface.BUTTON_POSITIVE);
		assertEquals("8600", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("XYZSV MASS_XYZ-giai-cuu-than-chet-android",
				sms().getLastSentTextMessageParams().getText());
		// Sending alone, even after 0.5 s, does not mark the purchase.
		tick(0.5f);
		assertFalse(purchased(g));
		// A no-service result keeps the flag false and shows the failure toast.
		deliver(g, SmsManager.RESULT_ERROR_NO_SERVICE);
		assertFalse(purchased(g));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanh toán thất bại"));

		ask(h, "PURCHASE", DialogInterface.BUTTON_POSITIVE);
		// RESULT_OK sets the flag and leaves GameView.paused true.
		deliver(g, Activity.RESULT_OK);
		assertTrue(purchased(g));
		assertTrue(GameView.paused);
	}

	@Test
	public void coinPackageAddsCoinsOnlyOnASentResult() throws Exception {
		GameView g = ShopTest.shop(100, "00000003");
		Object shop = screen(g);
		Handler h = field(shop, "paymentHandler");
		Field panel = shop.getClass().getDeclaredField("purchaseMode");
		panel.setAccessible(true);
		// Forced on by reflection; a tick follows so the panel is in place before the tap.
		panel.setBoolean(shop, true); // nothing in the shop opens the package panel
		tick(0.05f);
		tap(g, 200, 410); // 50 000 coins
		MenuTest.press(MenuTest.dialog(h), DialogInterface.BUTTON_POSITIVE, h);
		assertEquals("8600", sms().getLastSentTextMessageParams().getDestinationAddress());
		tick(0.5f);
		assertEquals(100, GameView.progressStore.getPlayer(2).getCoin());
		deliver(g, Activity.RESULT_OK);
		// Only the OK result adds the package: 100 + 50000 = 50100, and the selection goes back to
		// 0.
		assertEquals(50100, GameView.progressStore.getPlayer(2).getCoin());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mua coin thành công"));
		assertEquals(0, (int) GameHarness.<Integer>field(shop, "selectedPackage"));

		panel.setBoolean(shop, true);
		tick(0.05f);
		tap(g, 200, 488); // 80 000 coins
		MenuTest.press(MenuTest.dialog(h), DialogInterface.BUTTON_POSITIVE, h);
		// The second package goes to a different number, and a generic failure adds nothing.
		assertEquals("8700", sms().getLastSentTextMessageParams().getDestinationAddress());
		deliver(g, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(50100, GameView.progressStore.getPlayer(2).getCoin());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mua coin thất bại"));
	}
}
