package com.alvalio.android.giaicuuthanchet.core;

import android.os.Handler;
import android.os.Message;

final class ArenaHandler	extends Handler {
	private GameView game;

	ArenaHandler(GameView paramGame) {
		game = paramGame;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Reads the message bundle and does nothing with it.
		paramMessage.getData();
	}
}
