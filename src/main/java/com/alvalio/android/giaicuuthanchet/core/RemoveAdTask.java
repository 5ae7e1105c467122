/*
 * Detaches the ad view from the root layout; GameView.hideAd runs it on the UI thread.
 */
package com.alvalio.android.giaicuuthanchet.core;

final class RemoveAdTask implements Runnable {
	private GameView game;

	RemoveAdTask(GameView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		this.game.rootLayout.removeView(this.game.adView);
	}
}
