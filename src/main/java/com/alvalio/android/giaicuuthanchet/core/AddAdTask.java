/*
 * Re-attaches the ad view to the root layout; GameView.showAd runs it on the UI thread.
 */
package com.alvalio.android.giaicuuthanchet.core;

final class AddAdTask implements Runnable {
	private GameView game;

	AddAdTask(GameView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		this.game.rootLayout
				.addView(this.game.adView, this.game.adLayoutParams);
	}
}
