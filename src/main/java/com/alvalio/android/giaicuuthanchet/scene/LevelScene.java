/*
 * Shows five pairs of page sprites, one pair for each value of currentLevel from 1 to 5. It starts
 * GameScene after the last page or from the play button. load() builds all sprites, and
 * createScene() attaches them and registers blinkTimer, whose HighlightTimer calls
 * updateLevelHighlight so only the current pair gets true. Each touch outside the play button
 * moves to the next page, and onShow and onHide load and unload LEVEL_PAGES.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.ui.Button2;

import org.anddev.andengine.f.a.a_2;

/**
 * Màn hình gồm 5 trang ảnh, chạm để chuyển trang
 */
public final class LevelScene extends GameScreen {

    private int selectedIndex;
    private org.anddev.andengine.c.d.a[] topSprites;
    private org.anddev.andengine.c.d.a[] bottomSprites;
    private org.anddev.andengine.c.d.a backgroundSprite;
    private org.anddev.andengine.c.d.a titleSprite;
    private Button2 playButton;
    private org.anddev.andengine.b.a.a.a blinkTimer;
    private int currentLevel;

    public LevelScene(GameView gameView) {
        super(gameView);
        blinkTimer = new org.anddev.andengine.b.a.a.a(0.02F, true,
                new HighlightTimer(this));
    }

    @Override
    public final void load() {
        // 1. Khởi tạo
        selectedIndex = 0;
        // Starts at 1 so the first pair, index 0, is the one passed true.
        currentLevel = 1;

        topSprites = new org.anddev.andengine.c.d.a[5];
        bottomSprites = new org.anddev.andengine.c.d.a[5];

        // 2. Nạp background
        backgroundSprite = new org.anddev.andengine.c.d.a(0,
                0,
                Textures.getRegion(Textures.LEVEL_BACKGROUND).clone(), (byte) 0);

        // 3. Nạp title sprite
        titleSprite = new org.anddev.andengine.c.d.a(209,
                19,
                Textures.getRegion(Textures.LEVEL_TITLE).clone(), (byte) 0);

        // 4. Nút play
        playButton = new Button2(scene, Textures.EXIT_BUTTON, 377, 606);

        // 5. Các trang ảnh trên và dưới
        for (int i = 0; i < 5; i++) {
            // LEVEL_PAGES needs at least ten entries: tops use indices 0 to 4 and bottoms 5 to 9,
            // so i = 2 pairs LEVEL_PAGES[2] with LEVEL_PAGES[7].
            topSprites[i] = new org.anddev.andengine.c.d.a(36, 51,
                    Textures.getRegion(Textures.LEVEL_PAGES[i]).clone(), (byte) 0);
            bottomSprites[i] = new org.anddev.andengine.c.d.a(36, 688,
                    Textures.getRegion(Textures.LEVEL_PAGES[i + 5]).clone(), (byte) 0);
        }
    }

    @Override
    public final void onKeyEvent(int keyCode, KeyEvent event) {
    }

    @Override
    public final void onSceneTouch(a_2 touchEvent) {
        switch (touchEvent.e()) {
            case 0:
                if (playButton.contains(touchEvent.b(), touchEvent.c())) {
                    playButton.setState(1);
                } else {
                    // Four outside touches take currentLevel from 1 to 5; the fifth makes it 6,
                    // which starts GameScene.
                    currentLevel++;
                    if (currentLevel == 6) {
                        gameView.setGameState(new GameScene(gameView));
                    }
                }
                break;
            case 1:
                // The play button needs state 1 from case 0 and the point still on the button in
                // case 1; it skips the remaining pages by setting currentLevel to 6.
                if (playButton.contains(touchEvent.b(), touchEvent.c())
                        && playButton.getState() == 1) {
                    currentLevel = 6;
                    gameView.setGameState(new GameScene(gameView));
                }
                // State is cleared on every case 1, whether or not the play button was hit.
                playButton.setState(0);
                break;
        }
    }

    @Override
    public final void onShow() {
        gameView.getTextures().load(Textures.LEVEL_PAGES);
    }

    @Override
    public final void onHide() {
        gameView.getTextures().unload(Textures.LEVEL_PAGES);
        // 1. Gỡ sprite
        GameView.unloadTextures(titleSprite);
        GameView.unloadTextures(backgroundSprite);
        // The arrays come from load(), so onHide relies on load() having run.
        for (int i = 0; i < 5; i++) {
            GameView.unloadTextures(topSprites[i]);
            GameView.unloadTextures(bottomSprites[i]);
        }
        // 2. Giải phóng nút
        try {
            playButton.release();
        } catch (Exception ex) {
            // nothing to do
        }
    }

    @Override
    public final org.anddev.andengine.c.a.f createScene() {
        // Background
        scene.b().a(backgroundSprite);

        // Play button
        playButton.attachToLayer(2);

        // Top and bottom
        for (int i = 0; i < 5; i++) {
            // Page sprites go to layer 1; the title and the play button go to layer 2.
            scene.a(1).a(topSprites[i]);
            scene.a(1).a(bottomSprites[i]);
        }

        // Title
        scene.a(2).a(titleSprite);

        // Update timer
        scene.a(blinkTimer);

        return scene;
    }

    @Override
    public final void onPause() {
        SoundManager.pause(SoundManager.MENU_MUSIC);
    }

    @Override
    public final void onResume() {
        // Music resumes only while the sound is on.
        if (GameView.soundOn)
            SoundManager.resume(SoundManager.MENU_MUSIC);
    }

    /**
     * A pair gets true when currentLevel equals its index plus one; at 6, every pair gets false.
     */
    public final void updateLevelHighlight() {
        for (int i = 0; i < 5; i++) {
            if (currentLevel == i + 1) {
                topSprites[i].a(true);
                bottomSprites[i].a(true);
            } else {
                topSprites[i].a(false);
                bottomSprites[i].a(false);
            }
        }
    }
}
