package com.alvalio.android.giaicuuthanchet.scene;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;

final class MusicTimerListener implements org.anddev.andengine.b.a.a.b {

	private MainMenuScreen screen;

	MusicTimerListener(final MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void a(org.anddev.andengine.b.a.a.a timerHandler) {
		// Runs every 0.02 s and keeps the visible music button matching GameView.soundOn.
		screen.musicOffButton.setVisible(!GameView.soundOn);
		screen.musicOnButton.setVisible(GameView.soundOn);
		// Playback is driven only while musicPaused is 0, which onPause changes.
		if(MainMenuScreen.musicPaused == 0) {
			if(GameView.soundOn)
				SoundManager.resume(SoundManager.MENU_MUSIC);
			else
				SoundManager.pause(SoundManager.MENU_MUSIC);
		}
	}

}
