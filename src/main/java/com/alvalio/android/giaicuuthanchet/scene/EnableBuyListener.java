/*
 * Dialog button listener whose only effect is setting canBuy back to true on its holder's owner.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

final class EnableBuyListener implements DialogInterface.OnClickListener {
	private CoinPurchaseHandler holder;

	EnableBuyListener(final CoinPurchaseHandler holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		holder.owner.canBuy = true;
	}
}
