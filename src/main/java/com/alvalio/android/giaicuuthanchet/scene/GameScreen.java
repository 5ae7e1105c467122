package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;

import org.anddev.andengine.f.a.a_2;

/**
 * Base for one screen: load builds the objects, createScene attaches them, onHide detaches them.
 * createScene assumes load has already run.
 */
public abstract class GameScreen {
	/**
	 * The game view that shows this screen.
	 */
	protected GameView gameView;
	/**
	 * Scene object to be used.
	 */
	protected org.anddev.andengine.c.a.f scene = new org.anddev.andengine.c.a.f(3);

	public GameScreen(GameView gameView) {
		this.gameView = gameView;
	}
	
	public abstract void onSceneTouch(a_2 touchEvent);
	public abstract void onKeyEvent(int keyCode, KeyEvent event);
	/**
	 * All initializing, texture loading, and sound loading should be done here.
	 */
	public abstract void load();
	public abstract void onShow();
	/**
	 * Unloads the sprites and detaches the buttons and labels of this screen.
	 */
	public abstract void onHide();
	/**
	 * Attaches the sprites, buttons and labels to the scene and returns it.
	 */
	public abstract org.anddev.andengine.c.a.f createScene();
	public abstract void onPause();
	public abstract void onResume();
}
