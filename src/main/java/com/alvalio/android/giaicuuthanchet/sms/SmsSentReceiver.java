/*
 * Handles the "SMS_SENT" broadcast for an SmsSender and passes the result code on to its listener.
 * The four listed SmsManager error codes and one more code call onFailure. Activity.RESULT_OK (−1)
 * and any code not listed fall through to onSuccess. The owner's sent flag limits this to the
 * first broadcast handled.
 */
package com.alvalio.android.giaicuuthanchet.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class SmsSentReceiver extends BroadcastReceiver {
    private SmsSender owner;

    SmsSentReceiver(SmsSender owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Setting sent before reporting makes any later broadcast for the same sender return
        // without a second callback.
        if (!this.owner.sent) {
            this.owner.sent = true;
            Log.e("onReceive", new StringBuilder("Code ").append(getResultCode()).toString());
            switch (getResultCode()) {
                // −1 is Activity.RESULT_OK; break leaves the switch and reaches onSuccess below.
                case -1:
                    Log.e("tin nhan", "da gui di");
                    break;
                case 1:
                    // Codes 1 to 4 are the SmsManager error results named in each log line; each
                    // reports failure and returns.
                    Log.e("tin nhan", "RESULT_ERROR_GENERIC_FAILURE");
                    this.owner.listener.onFailure();
                    return;
                case 2:
                    Log.e("tin nhan", "RESULT_ERROR_RADIO_OFF");
                    this.owner.listener.onFailure();
                    return;
                case 3:
                    Log.e("tin nhan", "RESULT_ERROR_NULL_PDU");
                    this.owner.listener.onFailure();
                    return;
                case 4:
                    Log.e("tin nhan", "RESULT_ERROR_NO_SERVICE");
                    this.owner.listener.onFailure();
                    return;
                // Like codes 1 to 4, this code reports failure and returns before onSuccess.
                case 133404:
                    Log.e("tin nhan", "LOI KHONG DU TIEN");
                    this.owner.listener.onFailure();
                    return;
            }
            // Reached for −1 and for any code not listed above, e.g. 5 would also count as
            // success.
            this.owner.listener.onSuccess();
        }
    }
}
