/*
 * Each call raises SplashScene.frameCount; from the 52nd call on, gameView is asked to switch to a
 * new MainMenuScene.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import org.anddev.andengine.b.a.a_2;

final class SplashTimer implements a_2 {
    private SplashScene owner;

    SplashTimer(SplashScene splashScene) {
        owner = splashScene;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(float pSecondsElapsed) {
        owner.frameCount++;
        if (owner.frameCount >= 52) {
            owner.gameView.setGameState(new MainMenuScene(owner.gameView));
        }
    }
}
