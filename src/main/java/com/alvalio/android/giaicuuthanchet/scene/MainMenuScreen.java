/*
 * Runs the main menu: play, rate and options buttons, plus a music toggle drawn as one of two
 * buttons at the same spot. load switches the music from the stage tracks to the menu track and
 * builds the widgets. createScene attaches them together with a repeating 0.02 s timer, whose
 * MusicTimerListener keeps the toggle's visibility and the menu music in line with
 * GameView.soundOn. A button acts only when it is both pressed and released inside it. onPause and
 * onResume stop and restart the timer's control of the music through the static musicPaused flag.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.ui.Button2;

import org.anddev.andengine.f.a.a_2;

public final class MainMenuScreen extends GameScreen {
	/**
	 * Static and shared across screens: load resets it to 0, and the options release sets it to 2
	 * just before the credits scene opens.
	 */
	public static int mode = 0;
	private Button2 playButton;
	private Button2 rateButton;
	private Button2 optionsButton;
	Button2 musicOnButton;
	Button2 musicOffButton;
	/**
	 * 0 lets MusicTimerListener drive the music on every tick, and onPause sets it to 1 to
	 * stop that.
	 */
	static int musicPaused = 0;
	/**
	 * Created with the screen but ticks only after createScene adds it to the scene.
	 */
	private org.anddev.andengine.b.a.a.a updateTimer = 
		new org.anddev.andengine.b.a.a.a(0.02f, true, new MusicTimerListener(this));

	public MainMenuScreen(GameView gameView) {
		super(gameView);
		// The menu shows the ad when it is built, while the shop hides it.
		gameView.showAd();
	}

	@Override
	public final void load() {
		// Any exception from the sound calls is dropped, so a failed release or play never stops
		// the widgets from being built.
		try {
			SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
			SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
			SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
			SoundManager.play(gameView, SoundManager.MENU_MUSIC);
		} catch (Exception e) {}
		// Both flags are reset on every load, so a pause left over from an earlier visit cannot
		// keep the timer from driving the music.
		musicPaused = 0;
		mode = 0;
		background = new org.anddev.andengine.c.d.a(0, 0,
					Textures.getRegion(Textures.MENU_BACKGROUND).clone(), (byte) 0);
		playButton = new Button2(scene, Textures.BUTTON, 383, 666);
		musicOnButton = new Button2(scene, Textures.MUSIC_ON_BUTTON, 73, 210);
		// The on and off buttons share one position, and only the one matching
		// GameView.soundOn is shown.
		musicOnButton.setVisible(GameView.soundOn);
		musicOffButton = new Button2(scene, Textures.MUSIC_OFF_BUTTON, 73, 210);
		musicOffButton.setVisible(!GameView.soundOn);
		rateButton = new Button2(scene, Textures.RATE_BUTTON, 73, 370);
		optionsButton = new Button2(scene, Textures.OPTIONS_BUTTON, 73, 530);
	}

	@Override
	public final void onKeyEvent(int keyCode, KeyEvent event) {
		// Do nothing.
	}

	@Override
	public final void onSceneTouch(a_2 touchEvent) {
		// A touch first arms a button with state 1, and the release acts only on an armed button
		// that is still under the finger.
		switch(touchEvent.e()) {
		case MotionEvent.ACTION_DOWN:
			if(playButton.contains(touchEvent.b(), 
					touchEvent.c())) {
				playButton.setState(1);
			} else if(rateButton.contains(touchEvent.b(), 
					touchEvent.c())) {
				rateButton.setState(1);
			} else if(optionsButton.contains(touchEvent.b(), 
					touchEvent.c())) {
				optionsButton.setState(1);
			}
			
			// The toggle is checked outside the else-if chain because it sits apart from the other
			// three, and only the visible button, the one matching soundOn, can be armed.
			if(GameView.soundOn) {
				if(musicOnButton.contains(touchEvent.b(), 
						touchEvent.c())) {
					musicOnButton.setState(1);
				}
			} else {
				if(musicOffButton.contains(touchEvent.b(), 
						touchEvent.c())) {
					musicOffButton.setState(1);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (playButton.contains(touchEvent.b(),
					touchEvent.c())
					&& playButton.getState() == 1) {
				gameView.setGameState(new MainMenuScene(gameView));
			} else if (rateButton.contains(
					touchEvent.b(), touchEvent.c())
					&& rateButton.getState() == 1) {
				gameView.openUri("market://search?q=pub:examplepublisher");
			} else if (optionsButton.contains(
					touchEvent.b(), touchEvent.c())
					&& optionsButton.getState() == 1) {
				mode = 2;
				gameView.setGameState(new CreditsScene(gameView));
			}
			// Only the flag changes here; the swap of the visible button and the pause or resume
			// of the music happen on the timer's next tick.
			if(GameView.soundOn) {
				if (musicOnButton.contains(touchEvent.b(),
						touchEvent.c())
						&& musicOnButton.getState() == 1) {
					GameView.soundOn = false;
				}
			} else {
				if (musicOffButton.contains(touchEvent.b(),
						touchEvent.c())
						&& musicOffButton.getState() == 1) {
					GameView.soundOn = true;
				}
			}
			// Every button is disarmed on each release, so a press dragged off a button and
			// released elsewhere triggers nothing.
			playButton.setState(0);
			rateButton.setState(0);
			optionsButton.setState(0);
			musicOffButton.setState(0);
			musicOnButton.setState(0);
			break;
		}
	}
	
	@Override
	public final void onShow() {
		// The texture group loaded here is the same one onHide unloads.
		gameView.getTextures().load(Textures.OPTIONS_TEXTURES);
	}

	@Override
	public final void onHide() {
		gameView.getTextures().unload(Textures.OPTIONS_TEXTURES);
		// Cleanup
		GameView.unloadTextures(background);
		// The first release that throws skips the ones after it.
		try { 
			playButton.release();
			rateButton.release();
			optionsButton.release();
			musicOffButton.release();
			musicOnButton.release();
		} catch (Exception e) {
			// Continue.
		}
	}

	@Override
	public final org.anddev.andengine.c.a.f createScene() {
		scene.b().a(background);
		playButton.attach();
		rateButton.attach();
		optionsButton.attach();
		musicOffButton.attach();
		musicOnButton.attach();
		scene.a(updateTimer);
		return scene;
	}
	
	private org.anddev.andengine.c.d.a background;

	@Override
	public final void onPause() {		
		// The flag is set before pausing so the timer's next tick does not resume the music again.
		musicPaused = 1;
		SoundManager.pause(SoundManager.MENU_MUSIC);
	}
	
	@Override
	public final void onResume() {		
		musicPaused = 0;
		// The flag is cleared either way, so with sound off the music stays paused and the timer
		// keeps it paused.
		if(GameView.soundOn)
			SoundManager.resume(SoundManager.MENU_MUSIC);
	}
}
