/*
 * Shows the splash image and then the main menu. load() builds the sprite, and createScene()
 * attaches it together with a new SplashTimer, which counts frameCount and opens MainMenuScene.
 * Input, pause and resume are ignored. onHide unloads SPLASH_TEXTURES and the sprite before
 * calling System.gc().
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

import org.anddev.andengine.f.a.a_2;

/**
 * Màn hình Splash
 */
public final class SplashScene extends GameScreen {

    private org.anddev.andengine.c.d.a splashSprite;
    /**
     * Package-visible so SplashTimer can count its calls here; it starts at 0 for each new scene.
     */
    int frameCount = 0;

    public SplashScene(GameView gameView) {
        super(gameView);
    }

    @Override
    public final void load() {
        splashSprite = new org.anddev.andengine.c.d.a(
                GameView.screenWidth,
                GameView.screenHeight,
                Textures.getRegion(Textures.SPLASH));
    }

    @Override
    public final void onKeyEvent(int keyCode, KeyEvent event) {
    }

    @Override
    public final void onSceneTouch(a_2 touchEvent) {
    }

    @Override
    public final void onShow() {
        gameView.getTextures().load(Textures.SPLASH_TEXTURES);
    }

    @Override
    public final void onHide() {
        gameView.getTextures().unload(Textures.SPLASH_TEXTURES);
        scene.e();
        scene.a();
        GameView.unloadTextures(splashSprite);
        System.gc();
    }

    @Override
    public final org.anddev.andengine.c.a.f createScene() {
        scene.b().a(splashSprite);
        scene.a(new SplashTimer(this));
        scene.a(50.0F);
        return scene;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}
