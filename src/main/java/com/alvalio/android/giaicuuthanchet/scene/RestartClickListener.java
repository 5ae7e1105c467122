/*
 * Dialog button handler that records the player name and score when the progress store reports a
 * high score, then calls sendArenaResult in either case.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;

import com.alvalio.android.giaicuuthanchet.core.GameView;

final class RestartClickListener implements DialogInterface.OnClickListener {
	private PaymentHandler2 owner;

	RestartClickListener(PaymentHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (GameView.progressStore.isHighScore(this.owner.host.gameView.getScoreManager().getScore())) {
			GameView.progressStore.recordScore(this.owner.host.gameView.getScoreManager()
					.getPlayerName(), this.owner.host.gameView.getScoreManager().getScore());
		}
		this.owner.host.gameView.sendArenaResult();
		// Runs only after the score is saved and sent, replacing the current scene with a fresh
		// main menu.
		this.owner.host.gameView
				.setGameState(new MainMenuScene(this.owner.host.gameView));
	}	
}
