/*
 * Dialog button handler that turns sound off by clearing GameView.soundOn, which SoundManager's
 * play and playOnce check before starting anything.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

import com.alvalio.android.giaicuuthanchet.core.GameView;

final class SoundOffListener implements DialogInterface.OnClickListener {
	private PaymentHandler2 owner;

	SoundOffListener(PaymentHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameView.soundOn = false;
	}
}
