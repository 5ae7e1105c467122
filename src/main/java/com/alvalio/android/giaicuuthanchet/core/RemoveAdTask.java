package com.alvalio.android.giaicuuthanchet.core;

final class RemoveAdTask implements Runnable {
	private GameView game;

	RemoveAdTask(GameView paramGame) {
		this.game = paramGame;
	}

	@Override
	public final void run() {
		// Runs on the UI thread through runOnUiThread, as changes to the view tree must.
		this.game.rootLayout.removeView(this.game.adView);
	}
}
