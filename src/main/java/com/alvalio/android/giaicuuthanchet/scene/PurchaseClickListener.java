/*
 * Dialog button listener that sends the payment SMS for the package the holder's owner has
 * selected, through an SmsSender that reports to the owner's paymentHandler.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

import com.alvalio.android.giaicuuthanchet.sms.SmsSender;

final class PurchaseClickListener implements DialogInterface.OnClickListener {
	private CoinPurchaseHandler holder;

	PurchaseClickListener(final CoinPurchaseHandler holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only 20000, 50000 and 80000 send anything; any other value, such as the 0 left by
		// ResetSelectionListener, sends nothing.
		switch(holder.owner.selectedPackage) {
		case 20000:
			new SmsSender(holder.owner.gameView, 
					holder.owner.paymentHandler).sendSms("8500", "SMS_SYNTAX_PLACEHOLDER");
			break;
		case 50000:
			new SmsSender(holder.owner.gameView, 
					holder.owner.paymentHandler).sendSms("8600", "SMS_SYNTAX_PLACEHOLDER");
			break;
		case 80000:
			new SmsSender(holder.owner.gameView, 
					holder.owner.paymentHandler).sendSms("8700", "SMS_SYNTAX_PLACEHOLDER");
			break;
		}
	}
}
