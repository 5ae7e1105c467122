/*
 * Positive button of the game-purchase dialog. It sends the purchase SMS through SmsSender, and
 * the menu's uiHandler gets the result.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

import com.alvalio.android.giaicuuthanchet.sms.SmsSender;

final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    private PaymentHandler handler;

    PurchaseConfirmListener(PaymentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // uiHandler is passed as the ResultListener, so its onSuccess or onFailure runs when the
        // send status comes back.
        new SmsSender(this.handler.owner.gameView, this.handler.owner.uiHandler).sendSms("8600", "XYZSV MASS_XYZ-giai-cuu-than-chet-android");
    }
}
