/*
 * Receives the messages that GameView.sendArenaResult sends, on the looper of the thread that
 * built the GameView.
 */
package com.alvalio.android.giaicuuthanchet.core;

import android.os.Handler;
import android.os.Message;

final class ArenaHandler	extends Handler {
	private GameView game;

	ArenaHandler(GameView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		msg.getData();
	}
}
