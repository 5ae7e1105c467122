/*
 * Dialog button handler whose click does nothing; it only keeps the PaymentHandler2 passed in.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	private PaymentHandler2 owner;

	NoOpClickListener(PaymentHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
