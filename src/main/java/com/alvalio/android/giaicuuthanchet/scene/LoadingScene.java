/*
 * Scene shown while the game loads. load() builds a full-screen background from the LOADING
 * region, onShow loads the loading textures, and createScene attaches the background and an
 * ExitTimer to the scene. onHide unloads those textures, calls scene.e() and scene.a(), frees the
 * background and requests garbage collection. Touch, key, pause and resume events are ignored.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

import org.anddev.andengine.f.a.a_2;

public final class LoadingScene extends GameScreen {
    private org.anddev.andengine.c.d.a background;
    int tick;

    public LoadingScene(GameView gameView) {
        super(gameView);
        this.tick = 0;
    }

    @Override
    public final void load() {
        // load() has to run before createScene, because createScene attaches this background.
        this.background = new org.anddev.andengine.c.d.a(GameView.screenWidth, GameView.screenHeight, Textures.getRegion(Textures.LOADING));
    }

    @Override
    public final void onSceneTouch(a_2 sceneTouchEvent) {
    }

    @Override
    public final void onKeyEvent(int keyCode, KeyEvent event) {
    }

    @Override
    public final void onShow() {
        this.gameView.getTextures().load(Textures.LOADING_TEXTURES);
    }

    @Override
    public final void onHide() {
        this.gameView.getTextures().unload(Textures.LOADING_TEXTURES);
        this.scene.e();
        this.scene.a();
        GameView.unloadTextures(this.background);
        System.gc();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final org.anddev.andengine.c.a.f createScene() {
        this.scene.b().a(this.background);
        // The ExitTimer gets a reference to this LoadingScene.
        this.scene.a(new ExitTimer(this));
        this.scene.a(50.0f);
        return this.scene;
    }
}
