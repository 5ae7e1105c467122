/*
 * Shows either a credits page or a two-page guide, chosen by MainMenuScreen.mode, and returns to
 * MainMenuScreen from the back button. load() builds every sprite, button and label and passes
 * true or false to each for the current mode. createScene() attaches them and registers
 * scrollTimer, so load() must run first. The CreditsScroller callback reads and writes this
 * scene's package-visible fields. onSceneTouch only raises tapCount, and the scroller turns it
 * into a page change or an exit.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.entity.ScrollBar;
import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.ui.Button2;
import com.alvalio.android.giaicuuthanchet.ui.Label;

import org.anddev.andengine.f.a.a_2;

/**
 * Màn hình thông tin trò chơi
 */
public final class CreditsScene extends GameScreen {

    // Thông tin
    private org.anddev.andengine.c.d.a background;
    private Button2 backButton;
    Label creditsText;

    org.anddev.andengine.c.d.a topSprite;
    org.anddev.andengine.c.d.a bottomSprite;
    org.anddev.andengine.c.d.a leftSprite;
    org.anddev.andengine.c.d.a rightSprite;
    Button2 button1;
    Button2 button2;
    Label continueText;
    ScrollBar scrollBar;
    /**
     * Grows by 1.3 per scroller call and wraps to 0 above 26; it drives the bounce of
     * continueText.
     */
    float scrollOffset = 0.0f;
    /**
     * Counts touches outside the back button in guide mode, capped at 2: 0 shows guide page one, 1
     * page two, and 2 makes CreditsScroller leave for MainMenuScreen.
     */
    int tapCount = 0;
    /**
     * Step counter for the button blink in CreditsScroller; it wraps to 0 after passing 211.
     */
    int tick;
    private org.anddev.andengine.b.a.a.a scrollTimer;

    public CreditsScene(GameView gameView) {
        super(gameView);
        // The CreditsScroller keeps a reference to this scene and works on its fields directly.
        scrollTimer = new org.anddev.andengine.b.a.a.a(0.02f, true, new CreditsScroller(this));
        gameView.hideAd();
    }

    @Override
    public final void load() {

        // 1. Giai phong am thanh
        try {
            // Any exception while releasing the stage music or starting the menu music is
            // swallowed, so the sprites below are still built when sound fails.
            SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
            SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
            SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
            SoundManager.play(gameView, SoundManager.MENU_MUSIC);
        } catch (Exception ex) {
            // nothing
        }

        // 2. Khoi tao thong tin
        background = new org.anddev.andengine.c.d.a(
                0,
                0,
                Textures.getRegion(Textures.CREDITS_BACKGROUND).clone(),
                (byte) 0);
        // Both title sprites use position (158, 54); each mode branch passes true to one of them
        // and false to the other.
        topSprite = new org.anddev.andengine.c.d.a(
                158,
                54,
                Textures.getRegion(Textures.CREDITS_TITLE).clone(),
                (byte) 0);
        bottomSprite = new org.anddev.andengine.c.d.a(
                158,
                54,
                Textures.getRegion(Textures.GUIDE_TITLE).clone(),
                (byte) 0);
        backButton = new Button2(
           scene,
           Textures.BACK_BUTTON,
           382,
           700
        );
        creditsText = new Label(
                scene,
                FontManager.BIG_FONT,
                65,
                250,
                "      Phiên bản 1.0 (C) 2012\n        Được phát triển bởi\nSAMPLE GAME STUDIO\n Chịu trách nhiệm phát triển\n         Trần Văn An\n                  Đồ họa\n             PIXEL ART TEAM\n                  Hỗ trợ\n        support@studio.example",
                300
        );
        // Guide pages one and two; CreditsScroller passes true to one of them depending on
        // tapCount.
        leftSprite = new org.anddev.andengine.c.d.a(
                80,
                246,
                Textures.getRegion(Textures.GUIDE_PAGE_ONE).clone(),
                (byte) 0);
        rightSprite = new org.anddev.andengine.c.d.a(
                80,
                201,
                Textures.getRegion(Textures.GUIDE_PAGE_TWO).clone(),
                (byte) 0);
        button1 = new Button2(
                scene,
                Textures.GUIDE_BUTTON_ONE,
                114,
                313);
        button2 = new Button2(
                scene,
                Textures.GUIDE_BUTTON_TWO,
                328,
                313);
        // The y of 750 is replaced on the first scroller call, which keeps the label between 710
        // and about 723, centred on x 240.
        continueText = new Label(
               scene,
               FontManager.SCORE_FONT,
               80,
               750,
               "Touch screen to continue.",
               50
        );
        scrollBar = new ScrollBar(
                215.0f,
                265.0f,
                0.0f,
                0.0f
        );

        // Thong tin
        if (MainMenuScreen.mode == 1) {
            // 1. Hien thi thong tin
            topSprite.a(true);
            bottomSprite.a(false);
            creditsText.setVisible(true);
            // 2. An cac muc con lai
            leftSprite.a(false);
            rightSprite.a(false);
            button1.setVisible(false);
            button2.setVisible(false);
            scrollBar.setVisible(false);
            continueText.setVisible(false);
        } else {
            continueText.setVisible(true);
            // Resetting tick makes the first blink land on button1: the scroller raises it to 5
            // after five calls, and 5 is below 105.
            tick = 0;
            // 1. An thong tin
            creditsText.setVisible(false);
            topSprite.a(false);
            bottomSprite.a(true);
            // 2. Hiển thị các mục con
            leftSprite.a(true);
            rightSprite.a(false);
            button1.setVisible(true);
            button2.setVisible(true);
            scrollBar.setVisible(true);
            // Both buttons start at state 0 so the scroller's toggles alternate from a known
            // state.
            button1.setState(0);
            button2.setState(0);
        }
    }

    @Override
    public final void onKeyEvent(int keyCode, KeyEvent event) {
    }

    @Override
    public final void onSceneTouch(a_2 touchEvent) {
        // Xử lý trong mode hiển thị thông tin
        if (MainMenuScreen.mode == 1) {
            // In case 0 a hit on the back button only sets its state to 1; case 1 leaves for
            // MainMenuScreen only when the point is still on the button and the state is 1.
            switch (touchEvent.e()) {
                case 0:
                    if (backButton.contains(touchEvent.b(), touchEvent.c())) {
                        backButton.setState(1);
                    }
                    break;
                case 1:
                    if (backButton.contains(touchEvent.b(), touchEvent.c()) && backButton.getState() == 1) {
                        gameView.setGameState(new MainMenuScreen(gameView));
                    }
                    // State returns to 0 in every case 1, so a press that ends off the button does
                    // not leave it armed.
                    backButton.setState(0);
                    break;
            }
        } else {
            switch (touchEvent.e()) {
                case 0:
                    if (backButton.contains(touchEvent.b(), touchEvent.c())) {
                        backButton.setState(1);
                    } else {
                        // The cap keeps tapCount within the cases CreditsScroller handles. For
                        // example, the first outside touch makes it 1 and the scroller shows page
                        // two; the second makes it 2 and the scroller switches to MainMenuScreen.
                        if (tapCount < 2)
                            tapCount++;
                    }
                    break;
                case 1:
                    if (backButton.contains(touchEvent.b(), touchEvent.c()) && backButton.getState() == 1) {
                        gameView.setGameState(new MainMenuScreen(gameView));
                    }
                    backButton.setState(0);
                    break;
            }
        }
    }

    @Override
    public final void onShow() {
        gameView.getTextures().load(Textures.CREDITS_TEXTURES);
    }

    @Override
    public final void onHide() {
        // 1. Giai phong thong tin
        gameView.getTextures().unload(Textures.CREDITS_TEXTURES);
        GameView.unloadTextures(background);
        GameView.unloadTextures(topSprite);
        GameView.unloadTextures(bottomSprite);
        GameView.unloadTextures(leftSprite);
        GameView.unloadTextures(rightSprite);
        // Exceptions from the widget releases are swallowed so they do not escape onHide.
        try {
            continueText.release();
            creditsText.release();
            button1.release();
            button2.release();
            backButton.release();
        } catch (Exception ex) {
            // nothing
        }
    }

    @Override
    public final org.anddev.andengine.c.a.f createScene() {
        // 1. Thong tin
        scene.b().a(background);
        scene.b().a(topSprite);
        scene.b().a(bottomSprite);
        scene.b().a(leftSprite);
        scene.b().a(rightSprite);
        creditsText.attachToLayer(1);
        button1.attachToLayer(1);
        button2.attachToLayer(1);
        backButton.attach();
        continueText.attachToLayer(1);
        // scrollBar is added through its own addToLayer with the scene, and scrollTimer is
        // registered after every widget it touches is attached.
        scrollBar.addToLayer(scene);

        // 2. Timer
        scene.a(scrollTimer);
        return scene;
    }

    @Override
    public final void onPause() {
        // Menu music is paused here and resumed only if GameView.soundOn is set.
        SoundManager.pause(SoundManager.MENU_MUSIC);
    }

    @Override
    public final void onResume() {
        if (GameView.soundOn)
            SoundManager.resume(SoundManager.MENU_MUSIC);
    }
}
