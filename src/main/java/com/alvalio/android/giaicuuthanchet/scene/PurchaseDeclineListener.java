/*
 * Negative button of the game-purchase dialog; it calls cancelPurchase() on the menu, the same
 * call PaymentHandler makes when a send fails.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

final class PurchaseDeclineListener implements DialogInterface.OnClickListener {
    private PaymentHandler handler;

    PurchaseDeclineListener(PaymentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.owner.cancelPurchase();
    }
}
