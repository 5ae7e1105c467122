/*
 * Dialog button handler that, on each click, builds an SmsSender from the host's game view and UI
 * handler and sends a fixed message to a fixed number.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

import com.alvalio.android.giaicuuthanchet.sms.SmsSender;

final class ShareScoreListener implements DialogInterface.OnClickListener {
	private PaymentHandler2 owner;

	ShareScoreListener(PaymentHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new SmsSender(this.owner.host.gameView, this.owner.host.uiHandler).sendSms(
				"8500", "FMASV MASS_FMA-giai-cuu-than-chet-android");
	}

}
