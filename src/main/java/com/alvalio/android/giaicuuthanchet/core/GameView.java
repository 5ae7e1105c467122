/*
 * The concrete game activity. It builds a 480 by 800 portrait engine, loads textures, fonts, saved
 * progress and scores on the first focus gain, and sends touches and keys to whichever GameScreen
 * is current. setGameState swaps screens: it hides the old screen, loads and shows the new one,
 * and installs its scene on the engine. Accelerometer readings are scaled and clamped into
 * tiltValue for screens to poll. Ad visibility is toggled through tasks run on the UI thread, and
 * the public static fields such as mode, inputEnabled, progressStore and storedScore can be
 * reached from any class.
 */
package com.alvalio.android.giaicuuthanchet.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvalio.android.giaicuuthanchet.entity.ScoreManager;
import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.scene.GameScreen;
import com.alvalio.android.giaicuuthanchet.scene.SplashScene;

import org.anddev.andengine.b.b.a_2;
import org.anddev.andengine.b.b_2;

public class GameView extends BaseGame implements
		org.anddev.andengine.c.a.d, org.anddev.andengine.sensor.accelerometer.b {
	/**
	 * Scaled and clamped tilt values from the latest accelerometer reading; only the X value is
	 * published, through tiltValue.
	 */
	private float tiltX;
	private float tiltY;
	private b_2 engine;
	private a_2 camera;
	private org.anddev.andengine.c.a.f scene;
	/**
	 * Set back to 1 by sendArenaResult.
	 */
	public static int mode = 1;
	public static boolean paused = false;
	private static boolean ready = false;
	/**
	 * Fixed at 480 and 800 by a(), which is the camera size and not the device's display size;
	 * storedScore is copied from the ScoreManager in b().
	 */
	public static int screenWidth, screenHeight, storedScore;
	/**
	 * Cleared by setGameState and not set back anywhere in this class; while it is false,
	 * onKeyDown forwards no keys.
	 */
	public static boolean inputEnabled = true;
	private Textures textures;
	private FontManager fontManager;
	private ScoreManager scoreManager;
	/**
	 * Null until b() creates the splash screen, which is why onPause and onResume check it.
	 */
	private GameScreen currentGameState;
	private Handler handler;
	public static boolean dataLoaded;
	/**
	 * Zero until enableAccelerometer sets both to 10.
	 */
	private float maxTiltX;
	private float maxTiltY;
	private float tiltValue;
	public static int state;
	public static ProgressStore progressStore;
	public static boolean soundOn;

	public GameView() {
		this.currentGameState = null;
		// The handler binds to the looper of the thread that constructs this activity, and
		// sendArenaResult posts to it.
		this.handler = new ArenaHandler(this);
	}

	/**
	 * Does nothing for null; otherwise hands two objects reached from the sprite to the same
	 * static call in the engine's opengl package.
	 */
	public static void unloadTextures(org.anddev.andengine.c.d.c sprite) {
		if (sprite != null) {
			org.anddev.andengine.opengl.b.b.b(sprite.c().g());
			org.anddev.andengine.opengl.b.b.b(sprite.j());
		}
	}

	public static ProgressStore getProgressStore() {
		return progressStore;
	}

	@Override
	public final b_2 a() {
		// The device width and height go only to the resolution policy, while the camera and
		// screenWidth and screenHeight stay at 480 by 800 whatever the display is.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		GameView.screenWidth = 480;
		GameView.screenHeight = 800;
		this.camera = new a_2(screenWidth, screenHeight);
		org.anddev.andengine.b.c.a.c resolutionPolicy = new org.anddev.andengine.b.c.a.c(
				width, height);
		org.anddev.andengine.b.c.c engineOptions = new org.anddev.andengine.b.c.c(org.anddev.andengine.b.c.a_2.PORTRAIT, resolutionPolicy,
				this.camera);
		engineOptions.a().a();
		engineOptions.l().j();
		engineOptions.b().a();
		this.engine = new b_2(engineOptions);
		return this.engine;
	}

	/**
	 * Input is turned off before the switch; it is not turned back on here. currentGameState must
	 * already be non-null or onHide throws.
	 */
	public final void setGameState(GameScreen gameState) {
		GameView.inputEnabled = false;
		this.currentGameState.onHide();
		// The new screen is loaded before it becomes current, so an exception here leaves the old
		// screen as currentGameState, although it has already been hidden.
		gameState.load();
		this.currentGameState = gameState;
		this.currentGameState.onShow();
		this.scene = this.currentGameState.createScene();
		this.engine.a(this.scene);
		// This activity is passed to each new scene, in the same way that c() does for the first
		// scene.
		this.scene.a(this);
	}

	@Override
	public final void a(org.anddev.andengine.sensor.accelerometer.a accelerometerData) {
		// Each axis is doubled and clamped to plus or minus its maximum: a reading of 6.5 gives
		// 13, which is clamped to 10, and -7 gives -14, which becomes -10. Because the maximums
		// are set only after the sensor is enabled, any reading that arrives earlier clamps to
		// zero.
		float scale = 2.0F;
		this.tiltX = (scale * accelerometerData.a());
		this.tiltY = (scale * accelerometerData.b());
		if (this.tiltX > this.maxTiltX) {
			this.tiltX = this.maxTiltX;
		}
		if (this.tiltY > this.maxTiltY) {
			this.tiltY = this.maxTiltY;
		}
		if (this.tiltX < -1.0F * this.maxTiltX) {
			this.tiltX = (-1.0F * this.maxTiltX);
		}
		if (this.tiltY < -1.0F * this.maxTiltY) {
			this.tiltY = (-1.0F * this.maxTiltY);
		}
		this.tiltValue = this.tiltX;
	}

	@Override
	public final boolean a(org.anddev.andengine.f.a.a_2 touchEvent) {
		// Requires a current screen, which b() guarantees before any scene exists. Cancel and any
		// other action return false.
		boolean isHandled = true;
		// Down, up and move go to the current state; any other action is reported as unhandled.
		switch (touchEvent.e()) {
		case MotionEvent.ACTION_DOWN:
			this.currentGameState.onSceneTouch(touchEvent);
			break;
		case MotionEvent.ACTION_UP:
			this.currentGameState.onSceneTouch(touchEvent);
			break;
		case MotionEvent.ACTION_MOVE:
			this.currentGameState.onSceneTouch(touchEvent);
			break;
		default:
			isHandled = false;
		}
		return isHandled;
	}

	@Override
	public final void b() {
		// Textures and fonts are loaded before the progress and score objects, and the splash
		// screen is created last. It is created only when no screen exists yet, so a second call
		// would not reset the current screen.
		GameView.soundOn = true;
		this.textures = new Textures(this);
		this.fontManager = new FontManager(this);
		this.textures.load(Textures.DEFAULT_SET);
		this.fontManager.loadFonts(this);
		GameView.progressStore = new ProgressStore(this);
		this.scoreManager = new ScoreManager(this);
		this.scoreManager.update(GameView.getProgressStore().getLastestLevel());
		this.scoreManager.update(50);
		storedScore = this.scoreManager.getStoredScore();
		GameView.dataLoaded = true;
		// ProgressStore returns the string "null" when no name was ever saved, so that value means
		// there is no player name to restore.
		if (!GameView.getProgressStore().getLastestName().equals("null")) {
			this.scoreManager.setPlayerName(GameView.getProgressStore().getLastestName());
		}
		if (this.currentGameState == null) {
			this.currentGameState = new SplashScene(this);
			this.currentGameState.load();
			this.currentGameState.onShow();
		}

	}

	@Override
	public final org.anddev.andengine.c.a.f c() {
		// Must run after b(), because it builds the scene from the current screen that b()
		// creates.
		this.engine.a(new org.anddev.andengine.c.e.c());
		this.scene = this.currentGameState.createScene();
		this.scene.a(this);
		return this.scene;
	}

	public final b_2 getEngine() {
		return this.engine;
	}

	public final Textures getTextures() {
		return this.textures;
	}

	public final Context getContext() {
		return this;
	}

	public final ScoreManager getScoreManager() {
		return this.scoreManager;
	}

	public final void sendArenaResult() {
		Message message = new Message();
		Bundle data = new Bundle();
		data.putString("MSG", "ARENA");
		// The score is read and sent before the reset below clears it. The handler receives a
		// bundle with MSG set to ARENA and SCORE set to that score as text.
		data.putString("SCORE", String.valueOf(this.scoreManager.getScore()));
		message.setData(data);
		this.handler.sendMessage(message);
		mode = 1;
		this.scoreManager.reset();
	}

	public final void enableAccelerometer() {
		enableAccelerometerSensor(this);
		// The limits are set after the listener is registered, so readings that arrive first are
		// clamped by the old values.
		this.maxTiltX = 10.0F;
		this.maxTiltY = 10.0F;
	}

	public final float getTiltValue() {
		return this.tiltValue;
	}

	public final void hideAd() {
		// The flag keeps a second addView or removeView from being posted; adding a view that
		// already has a parent throws IllegalStateException.
		if (viewAttached) {
			runOnUiThread(new RemoveAdTask(this));
			viewAttached = false;
		}
	}

	public final void showAd() {
		if (!viewAttached) {
			runOnUiThread(new AddAdTask(this));
			viewAttached = true;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		// While input is disabled every key is reported unhandled; the volume keys go to the
		// default handling.
		if (!GameView.inputEnabled) {
			isHandled = false;
		} else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
			isHandled = super.onKeyDown(keyCode, event);
		else {
			// Forwarded keys return true, so the activity's default handling, such as Back
			// finishing the activity, does not run for them.
			switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				this.currentGameState.onKeyEvent(keyCode, event);
				break;
			case KeyEvent.ACTION_UP:
				this.currentGameState.onKeyEvent(keyCode, event);
				break;
			default:
				isHandled = super.onKeyDown(keyCode, event);
			}
		}
		return isHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause can happen before the first focus gain has created a screen, hence the null check.
		if (this.currentGameState != null)
			this.currentGameState.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.currentGameState != null)
			this.currentGameState.onResume();
	}

}
