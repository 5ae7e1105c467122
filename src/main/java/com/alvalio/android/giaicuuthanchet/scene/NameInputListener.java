/*
 * Dialog button handler that stores the entered name as the player name, then records
 * GameScene.distance through setBestTimes.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alvalio.android.giaicuuthanchet.core.GameView;

final class NameInputListener implements DialogInterface.OnClickListener {
	private PaymentHandler2 owner;
	private final EditText input;

	NameInputListener(PaymentHandler2 owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Input that is blank after trimming saves nothing, but a saved name keeps its untrimmed
		// spaces.
		if (!input.getText().toString().trim().equals("")) {
			GameView.getProgressStore().setPlayerName(input.getText().toString());
			GameView.getProgressStore().setBestTimes(GameScene.distance);
		}
	}
}
