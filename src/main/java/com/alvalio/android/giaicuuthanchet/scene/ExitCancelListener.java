/*
 * Negative button of the name-entry dialog; onClick does nothing, so clicking only closes the
 * dialog and leaves the menu unchanged.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    private PaymentHandler handler;

    ExitCancelListener(PaymentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
