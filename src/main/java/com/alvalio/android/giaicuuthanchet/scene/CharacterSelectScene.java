package com.alvalio.android.giaicuuthanchet.scene;

import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.ui.Button2;
import com.alvalio.android.giaicuuthanchet.ui.Label;

import org.anddev.andengine.f.a.a_2;

/**
 * Màn hình huy chương: the nine medals of GameScene's milestones, each shown locked or unlocked
 * from the flags that GameScene.saveProgress writes to slot 5.
 */
public final class CharacterSelectScene extends GameScreen {

    /**
     * What each milestone asks for, in slot 5's digit order (GameScene.checkMilestones, the shot
     * and sweet buttons, a lost life).
     */
    private static final String[] MEDAL_NAMES = {"Run 1000 m", "Run 200 m", "Run 5000 m",
            "Score 300", "Score 500", "Score 1000", "Fire a shot", "Eat a sweet", "Lose a life"};

    private org.anddev.andengine.c.d.a background;
    private Button2 backButton;
    /**
     * One tiled sprite per medal: column i is medal i, row 0 its locked and row 1 its unlocked look.
     */
    private org.anddev.andengine.c.d.a[] medals;
    private boolean[] unlocked;
    /**
     * Pulse step of the unlocked medals, 0..49.
     */
    private int animationTick;
    /**
     * Centre x of the title; PositionUpdater keeps the label inside the right edge at x = 380.
     */
    float titleX;
    /**
     * Name of the medal touched last, shown above the grid.
     */
    Label titleLabel;
    private org.anddev.andengine.b.a.a.a updateTimer;

    public CharacterSelectScene(GameView gameView) {
        super(gameView);
        // A period of 0.02 s, repeating: 50 runs a second.
        updateTimer = new org.anddev.andengine.b.a.a.a(0.02f, true, new PositionUpdater(this));
        gameView.hideAd();
    }

    @Override
    public final void load() {
        // Sound failures are swallowed so the screen is still built.
        try {
            SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
            SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
            SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
            SoundManager.play(gameView, SoundManager.MENU_MUSIC);
        } catch (Exception ex) {
            // nothing
        }
        background = new org.anddev.andengine.c.d.a(0, 0,
                Textures.getRegion(Textures.MEDAL_BACKGROUND).clone(), (byte) 0);
        // BUTTON tiles are 70 by 70, so the button spans x 383 to 453.
        backButton = new Button2(scene, Textures.BUTTON, 383, 702);
        // Three rows of three below the title line at y = 310.
        medals = new org.anddev.andengine.c.d.a[MEDAL_NAMES.length];
        unlocked = new boolean[MEDAL_NAMES.length];
        for (int i = 0; i < medals.length; i++) {
            // Columns at x 85, 195 and 305, rows at y 360, 470 and 580: medal 4 sits at (195,
            // 470), and 100-wide tiles leave 10 px gaps.
            medals[i] = new org.anddev.andengine.c.d.a(85 + 110 * (i % 3), 360 + 110 * (i / 3),
                    Textures.getRegion(Textures.MEDALS).clone(), (byte) 0);
        }
        // Capacity 20 holds every name; the longest has 11 characters.
        titleLabel = new Label(scene, FontManager.SCORE_FONT, 0, 310, MEDAL_NAMES[0], 20);
        // The label starts on medal 0: 85 + 100 / 2 = 135.
        titleX = medals[0].getX() + medals[0].getWidth() / 2;
        animationTick = 0;
        applyUnlockStates();
    }

    @Override
    public final void onKeyEvent(int keyCode, KeyEvent event) {
    }

    @Override
    public final void onSceneTouch(a_2 touchEvent) {
        switch (touchEvent.e()) {
            case 0:
                if (backButton.contains(touchEvent.b(), touchEvent.c())) {
                    // Marks the button; case 1 acts only on a button marked here and still under
                    // the point.
                    backButton.setState(1);
                } else {
                    // A touched medal names its milestone above the grid, centred on it.
                    for (int i = 0; i < medals.length; i++) {
                        // Right and bottom edges are left out; a touch in a gap names nothing and
                        // keeps the old name.
                        if (touchEvent.b() >= medals[i].getX()
                                && touchEvent.b() < medals[i].getX() + medals[i].getWidth()
                                && touchEvent.c() >= medals[i].getY()
                                && touchEvent.c() < medals[i].getY() + medals[i].getHeight()) {
                            titleLabel.setText(MEDAL_NAMES[i]);
                            titleX = medals[i].getX() + medals[i].getWidth() / 2;
                        }
                    }
                }
                break;
            case 1:
                if (backButton.contains(touchEvent.b(), touchEvent.c())
                        && backButton.getState() == 1) {
                    gameView.setGameState(new MainMenuScene(gameView));
                }
                // Cleared whether or not the menu opened, so a touch that left the button does
                // nothing later.
                backButton.setState(0);
                break;
        }
    }

    @Override
    public final void onShow() {
        gameView.getTextures().load(Textures.MEDAL_TEXTURES);
    }

    @Override
    public final void onHide() {
        gameView.getTextures().unload(Textures.MEDAL_TEXTURES);
        scene.e();
        scene.a();
        GameView.unloadTextures(background);
        for (int i = 0; i < medals.length; i++) {
            GameView.unloadTextures(medals[i]);
        }
        // Failures while releasing are ignored so the remaining teardown still runs.
        try {
            backButton.release();
            titleLabel.release();
        } catch (Exception ex) {
            // nothing
        }
        System.gc();
    }

    @Override
    public final org.anddev.andengine.c.a.f createScene() {
        scene.b().a(background);
        for (int i = 0; i < medals.length; i++) {
            scene.a(1).a(medals[i]);
        }
        backButton.attach();
        titleLabel.attachToLayer(1);
        scene.a(updateTimer);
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
     * Reads the nine milestone digits of slot 5 ("1" = reached, in milestone1..milestone9 order)
     * and shows each medal in its unlocked or locked tile.
     */
    public final void applyUnlockStates() {
        String flags = GameView.getProgressStore().getPlayer(5).getQuest();
        for (int i = 0; i < medals.length; i++) {
            // flags needs at least nine characters or charAt throws
            // StringIndexOutOfBoundsException; anything but '1' counts as locked.
            unlocked[i] = flags.charAt(i) == '1';
            // Column i is the medal, row 1 its unlocked tile.
            medals[i].a(i, unlocked[i] ? 1 : 0);
        }
    }

    /**
     * Unlocked medals swell and shrink by up to 10 % over a 50-tick (1 s) cycle; locked ones stay
     * still.
     */
    public final void updateMedalAnimation() {
        animationTick = (animationTick + 1) % 50;
        // Tick 10 gives 1.04, tick 25 the peak 1.10, tick 49 back to 1.004.
        float scale = 1.0f + 0.004f * (animationTick < 25 ? animationTick : 50 - animationTick);
        for (int i = 0; i < medals.length; i++) {
            medals[i].c(unlocked[i] ? scale : 1.0f);
        }
    }
}
