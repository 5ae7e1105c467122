/*
 * Main menu that first loads itself in stages behind a progress label, then handles five buttons.
 * load() creates a 15-step LoadingProgress, and createScene() attaches only that label and
 * menuTimer. MainMenuTimer loads one MENU_TEXTURES entry per call, then calls loadMenuAssets at
 * step 10 and attachMenuButtons at step 15. Keys and touches are ignored while loadingProgress
 * runs. The exit button sends a message to uiHandler on its own HandlerThread; exitGame,
 * cancelExit and cancelPurchase only set flags that the timer and the exit button read.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.ui.Button2;

import org.anddev.andengine.f.a.a_2;

/**
 * Scene màn hình chính của trò chơi
 */
public final class MainMenuScene extends GameScreen {

    private Button2 newGameButton;
    private Button2 exitButton;
    private Button2 helpButton;
    private Button2 introButton;
    private Button2 optionsButton;
    private org.anddev.andengine.c.d.a backgroundSprite;
    private org.anddev.andengine.b.a.a.a menuTimer;
    /**
     * Set when the exit message is sent; while it is true the exit button cannot be pressed again,
     * until cancelExit or cancelPurchase clears it.
     */
    boolean exitRequested;
    private boolean initialized;
    /**
     * The timer opens the LoadingScene only once this is true; exitGame sets it.
     */
    boolean loadingComplete;
    boolean transitioning;
    /**
     * Created in load(); onKeyEvent and onSceneTouch read it first, so load() must run before
     * input arrives.
     */
    LoadingProgress loadingProgress;
    /**
     * Null until loadMenuAssets runs at step 10; because input waits for the whole load, the exit
     * branch only reaches it after it exists.
     */
    PaymentHandler uiHandler;

    public MainMenuScene(GameView gameView) {
        super(gameView);
        exitRequested = false;
        initialized = false;
        loadingComplete = false;
        transitioning = false;
        menuTimer = new org.anddev.andengine.b.a.a.a(0.02f, true,
                new MainMenuTimer(this));
        gameView.hideAd();
    }

    @Override
    public final void load() {
        // 1. Khoi tao progress
        loadingProgress = new LoadingProgress(gameView, scene, 15);
    }

    @Override
    public final void onKeyEvent(int keyCode, KeyEvent event) {
        // After loading, a key-down ENTER releases the menu music and opens LevelScene; other keys
        // do nothing.
        if (loadingProgress.isRunning()) return;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        SoundManager.release(SoundManager.MENU_MUSIC);
                        gameView.setGameState(new LevelScene(gameView));
                        break;
                }
                break;
        }
    }

    @Override
    public final void onSceneTouch(a_2 touchEvent) {
        if (loadingProgress.isRunning()) return;
        switch (touchEvent.e()) {
            // In case 0, the first button in the order new game, options, intro, help, exit that
            // holds the point gets state 1.
            case 0:
                if (newGameButton.contains(touchEvent.b(), touchEvent.c())) {
                    newGameButton.setState(1);
                } else if (optionsButton.contains(touchEvent.b(), touchEvent.c())) {
                    optionsButton.setState(1);
                } else if (introButton.contains(touchEvent.b(), touchEvent.c())) {
                    introButton.setState(1);
                } else if (helpButton.contains(touchEvent.b(), touchEvent.c())) {
                    helpButton.setState(1);
                } else {
                    // The exit button is not armed while an exit message is pending.
                    if (exitButton.contains(touchEvent.b(), touchEvent.c())
                            && !exitRequested)
                        exitButton.setState(1);
                }
                break;
            // In case 1 at most one action runs, for the button still under the point with state
            // 1; afterwards all five buttons go back to state 0.
            case 1:
                if (newGameButton.contains(touchEvent.b(), touchEvent.c())
                        && newGameButton.getState() == 1) {
                    // 1. Bắt đầu game mới
                    SoundManager.release(SoundManager.MENU_MUSIC);
                    // A new game clears GameView.paused and sets GameView.storedScore to 1 before
                    // LevelScene opens.
                    GameView.paused = false;
                    GameView.storedScore = 1;
                    gameView.setGameState(new LevelScene(gameView));
                } else if (introButton.contains(touchEvent.b(), touchEvent.c())
                        && introButton.getState() == 1) {
                    gameView.setGameState(new ShopScreen(gameView));
                } else if (optionsButton.contains(touchEvent.b(), touchEvent.c())
                        && optionsButton.getState() == 1) {
                    gameView.setGameState(new MainMenuScreen(gameView));
                    gameView.showAd();
                } else if (helpButton.contains(touchEvent.b(), touchEvent.c())
                        && helpButton.getState() == 1) {
                    gameView.setGameState(new CharacterSelectScene(gameView));
                } else if (exitButton.contains(touchEvent.b(), touchEvent.c())
                        && exitButton.getState() == 1 && !exitRequested) {
                    // 5. Thoát
                    exitRequested = true;
                    // Message code 1 with a string payload goes to uiHandler, which runs on the
                    // HandlerThread started in loadMenuAssets.
                    Message msg = uiHandler.obtainMessage(1);
                    msg.obj = "THOAT";
                    uiHandler.sendMessage(msg);
                }
                // Reset button
                newGameButton.setState(0);
                exitButton.setState(0);
                introButton.setState(0);
                optionsButton.setState(0);
                helpButton.setState(0);
        }
    }

    @Override
    public final void onShow() {
        gameView.getTextures().load(Textures.MENU_TEXTURES);
    }

    @Override
    public final void onHide() {
        // Quitting the handler's looper ends its HandlerThread; the releases sit in one try, so an
        // exception there is swallowed.
        gameView.getTextures().unload(Textures.MENU_TEXTURES);
        scene.e();
        scene.a();
        GameView.unloadTextures(backgroundSprite);
        try {
            newGameButton.release();
            exitButton.release();
            introButton.release();
            helpButton.release();
            optionsButton.release();
            uiHandler.getLooper().quit();
        } catch (Exception ex) {
            // nothing to do
        }
        System.gc();
    }

    /**
     * Only the progress label and menuTimer are attached here; the menu itself is attached later
     * by attachMenuButtons.
     */
    @Override
    public final org.anddev.andengine.c.a.f createScene() {
        // 1. Hien thi tien trinh tai
        loadingProgress.attach();
        // 2. Timer
        scene.a(menuTimer);
        return scene;
    }

    @Override
    public final void onPause() {
        SoundManager.pause(SoundManager.MENU_MUSIC);
    }

    @Override
    public final void onResume() {
        if (GameView.soundOn)
            SoundManager.resume(SoundManager.MENU_MUSIC);
    }

    /**
     * Called once by MainMenuTimer when progress reaches total minus 5, step 10 of 15; it creates
     * the buttons, background and handler and starts the menu music.
     */
    public final void loadMenuAssets() {
        try {
            SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
            SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
            SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
        } catch (Exception ex) {
            // nothing
        }
        newGameButton = new Button2(scene,
                Textures.NEW_GAME_BUTTON, 117, 557);
        exitButton = new Button2(scene,
                Textures.EXIT_BUTTON, 356, 646);
        helpButton = new Button2(scene,
                Textures.HELP_BUTTON, 130, 660);
        introButton = new Button2(scene,
                Textures.INTRO_BUTTON, 241, 675);
        optionsButton = new Button2(scene,
                Textures.OPTIONS_BUTTON, 34, 641);
        backgroundSprite = new org.anddev.andengine.c.d.a(
                GameView.screenWidth,
                GameView.screenHeight,
                Textures.getRegion(Textures.MENU_BACKGROUND));

        // 6. Handler xu ly thong diep tren luong rieng
        HandlerThread uiThread = new HandlerThread("UIHandler");
        // The thread must be started before getLooper(), which returns null for a HandlerThread
        // that has not started.
        uiThread.start();
        uiHandler = new PaymentHandler(this, uiThread.getLooper());

        // 7. Bật sound
        SoundManager.play(gameView, SoundManager.MENU_MUSIC);
    }

    /**
     * Called at the last loading step; the background is attached before the buttons.
     */
    public final void attachMenuButtons() {
        scene.b().a(backgroundSprite);
        newGameButton.attach();
        exitButton.attach();
        optionsButton.attach();
        helpButton.attach();
        introButton.attach();
    }

    /**
     * Yes on the exit dialog (handler thread): the menu timer sees loadingComplete on its next
     * tick and opens the LoadingScene, whose ExitTimer finishes the activity.
     */
    public final void exitGame() {
        loadingComplete = true;
    }

    /**
     * No on the exit dialog: the exit button may send its message again.
     */
    public final void cancelExit() {
        exitRequested = false;
    }

    /**
     * The purchase was declined or its SMS failed: nothing is paid and the menu's dialog request
     * is free again, as after a declined exit.
     */
    public final void cancelPurchase() {
        exitRequested = false;
    }
}
