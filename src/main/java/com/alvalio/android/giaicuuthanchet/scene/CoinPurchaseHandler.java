/*
 * Completes coin purchases for the shop screen. As a ResultListener it gets the outcome of an SMS
 * send, and as a Handler on the main looper it turns posted messages into dialogs. On success it
 * adds the owner's selectedPackage amount to player 2's coin total in the progress store, records
 * an analytics event, refreshes the shop's coin label and items, and shows a toast. On failure it
 * only shows a toast. Both outcomes end with owner.resetPurchase(), so the shop returns to its
 * idle state either way.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alvalio.android.giaicuuthanchet.core.BaseGame;
import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.sms.ResultListener;

final class CoinPurchaseHandler extends Handler implements ResultListener {
    final ShopScreen owner;

    public CoinPurchaseHandler(ShopScreen owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // The credited amount is selectedPackage itself, so a package of 50000 adds 50000 coins;
        // the switch below reads it again, so it must not be reset until this method ends.
        GameView.getProgressStore().setSecondPlayerCoin(GameView.getProgressStore().getPlayer(2).getCoin() + this.owner.selectedPackage);
        // Only these three package values record an analytics event; any other value still credits
        // coins but reports nothing.
        switch (this.owner.selectedPackage) {
            case 20000:
                BaseGame.analyticsTracker.a("GiaiCuuThanChet", "MuaBac", "8500", 5000);
                BaseGame.analyticsTracker.b();
                break;
            case 50000:
                BaseGame.analyticsTracker.a("GiaiCuuThanChet", "MuaBac", "8600", 10000);
                BaseGame.analyticsTracker.b();
                break;
            case 80000:
                BaseGame.analyticsTracker.a("GiaiCuuThanChet", "MuaBac", "8700", 15000);
                BaseGame.analyticsTracker.b();
                break;
        }
        // The coin count is read again after the update so the label shows the new total, e.g.
        // 1200 plus a 20000 package gives "21200 coin".
        this.owner.coinText.setText(new StringBuilder(String.valueOf(String.valueOf(GameView.getProgressStore().getPlayer(2).getCoin()))).append(" coin").toString());
        this.owner.refreshItems();
        Toast.makeText(this.owner.gameView.getBaseContext(), "Mua coin thành công! Hãy kiểm tra số coin hiện có và sử dụng.", 0).show();
        this.owner.resetPurchase();
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.owner.gameView.getBaseContext(), "Mua coin thất bại! Hãy kiểm tra tài khoản của bạn và thử lại!", 0).show();
        this.owner.resetPurchase();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only what == 1 is handled, and msg.obj must then be non-null because toString() is
        // called on it; other what values are ignored.
        switch (msg.what) {
            case 1:
                AlertDialog.Builder alertDialog;
                // "NONPAYMENT" shows a notice whose single button runs EnableBuyListener.
                if (msg.obj.toString().contentEquals("NONPAYMENT")) {
                    alertDialog = new AlertDialog.Builder(this.owner.gameView);
                    alertDialog.setMessage("Your budget is insufficient. Please earn more to buy this item.");
                    alertDialog.setNegativeButton("OK", new EnableBuyListener(this));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                } else if (msg.obj.toString().contentEquals("PAYMENT")) {
                    alertDialog = new AlertDialog.Builder(this.owner.gameView);
                    alertDialog.setTitle("Nạp tiền!");
                    alertDialog.setMessage("Bạn có chắc chắn muốn nạp tiền không?");
                    alertDialog.setPositiveButton("Có", new PurchaseClickListener(this));
                    alertDialog.setNegativeButton("Không", new ResetSelectionListener(this));
                    // Without a cancel path the dialog closes only through a button, so one of the
                    // two listeners always runs.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
