/*
 * Callback for the result of an SMS send; for a given send, SmsSentReceiver calls one of these two
 * methods.
 */
package com.alvalio.android.giaicuuthanchet.sms;

public interface ResultListener {
    void onSuccess();
    void onFailure();
}
