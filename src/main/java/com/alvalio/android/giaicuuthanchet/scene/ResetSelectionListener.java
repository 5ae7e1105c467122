/*
 * Dialog button listener that sets the holder's owner's selectedPackage to 0, so a later
 * PurchaseClickListener click matches no package.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

final class ResetSelectionListener implements DialogInterface.OnClickListener {
	private CoinPurchaseHandler holder;

	ResetSelectionListener(final CoinPurchaseHandler holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		holder.owner.selectedPackage = 0;
	}
}
