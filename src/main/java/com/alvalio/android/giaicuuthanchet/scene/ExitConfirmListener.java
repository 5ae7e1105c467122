/*
 * Positive button of the quit dialog; clicking it calls exitGame() on the MainMenuScene that owns
 * the PaymentHandler.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private PaymentHandler handler;

    ExitConfirmListener(PaymentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.owner.exitGame();
    }
}
