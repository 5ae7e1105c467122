/*
 * Sends one text message and reports its result. sendSms clears the sent flag, registers an
 * SmsSentReceiver for the "SMS_SENT" action, and passes a matching broadcast PendingIntent to
 * SmsManager. The platform's sent status then comes back to that receiver, which calls the
 * listener.
 */
package com.alvalio.android.giaicuuthanchet.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

public final class SmsSender {
    private String successMessage;
    private String failureMessage;
    private Context context;
    ResultListener listener;
    // Set once the sent broadcast has been handled, so the result is reported only once
    boolean sent;

    public SmsSender(Context context, ResultListener listener) {
        this.successMessage = "Thực hiện thành công!";
        this.failureMessage = "Gửi tin thất bại";
        this.context = context;
        this.listener = listener;
    }

    public final void sendSms(String toPhoneNumber, String smsBody) {
        this.sent = false;
        // The receiver is registered before the send, so it already exists when the status
        // broadcast arrives.
        PendingIntent pi = PendingIntent.getBroadcast(this.context, 0, new Intent("SMS_SENT"), 0);
        this.context.registerReceiver(new SmsSentReceiver(this), new IntentFilter("SMS_SENT"));
        // No delivery intent is given, so only the sent status is reported, not delivery.
        SmsManager.getDefault().sendTextMessage(toPhoneNumber, null, smsBody, pi, null);
    }
}
