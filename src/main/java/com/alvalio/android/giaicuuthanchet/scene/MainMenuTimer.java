/*
 * Callback for MainMenuScene's menuTimer. While loading runs, each call loads the MENU_TEXTURES
 * entry at the current step if one exists, then advances. At step total minus 5 it builds the
 * menu, and at step total it attaches it. Once loading ends, each call waits for loadingComplete,
 * then pauses the menu music and opens LoadingScene.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

final class MainMenuTimer implements org.anddev.andengine.b.a.a.b {
    private MainMenuScene owner;

    MainMenuTimer(MainMenuScene mainMenuScene) {
        owner = mainMenuScene;
    }

    @Override
    public final void a(org.anddev.andengine.b.a.a.a timer) {
        if (owner.loadingProgress.isRunning()) {
            if (owner.loadingProgress.getCurrent() < Textures.MENU_TEXTURES.length) {
                owner.gameView.getTextures().loadTexture(
                       Textures.MENU_TEXTURES[owner.loadingProgress.getCurrent()]);
            }
            owner.loadingProgress.advance();
            // With total 15, these checks fire after advance at steps 10 and 15.
            if (owner.loadingProgress.getCurrent() == owner.loadingProgress.getTotal() - 5) {
               // 1. Load anh
               owner.loadMenuAssets();
            } else if (owner.loadingProgress.getCurrent() == owner.loadingProgress.getTotal()) {
               // 2. Attach
               owner.attachMenuButtons();
            }
        } else {
            if (owner.loadingComplete) {
                SoundManager.pause(SoundManager.MENU_MUSIC);
                owner.gameView.setGameState(new LoadingScene(owner.gameView));
            }
        }
    }
}
