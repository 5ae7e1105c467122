/*
 * Runs as the callback of CreditsScene's scrollTimer and updates that screen on each call. It
 * bounces continueText and reapplies the sprite and text visibility for MainMenuScreen.mode. In
 * guide mode it turns tapCount into page one, page two or a return to MainMenuScreen. A tick cycle
 * of 212 steps blinks button1 in its first part and button2 in its second, swapping scrollBar
 * frames.
 */
package com.alvalio.android.giaicuuthanchet.scene;

final class CreditsScroller implements org.anddev.andengine.b.a.a.b {
    private CreditsScene owner;

    CreditsScroller(CreditsScene owner) {
        this.owner = owner;
    }

    @Override
    public final void a(org.anddev.andengine.b.a.a.a timer) {
        // 1. Dòng chữ tiếp tục nhấp nhô lên xuống
        owner.scrollOffset += 1.3;

        // The offset climbs 1.3 per call and wraps after passing 26. Below 13 the label moves from
        // y 710 down to about 723, then back up to 710, centred on x 240.
        if (owner.scrollOffset > 26) {
            owner.scrollOffset = 0;
        }
        if (owner.scrollOffset < 13) {
            owner.continueText.setPosition(240.0F - owner.continueText.getWidth() / 2,
                    710 + owner.scrollOffset);
        } else {
            owner.continueText.setPosition(240.0F - owner.continueText.getWidth() / 2,
                    736 - owner.scrollOffset);
        }

        // Visibility is set again on every call, so a change of MainMenuScreen.mode shows without
        // reloading.
        if (MainMenuScreen.mode == 1) {
            owner.topSprite.a(true);
            owner.bottomSprite.a(false);
            owner.creditsText.setVisible(true);
            owner.leftSprite.a(false);
            owner.rightSprite.a(false);
        } else  {
            owner.creditsText.setVisible(false);
            owner.topSprite.a(false);
            owner.bottomSprite.a(true);
            // ScrollBar
            owner.scrollBar.setY(265.0F);
            owner.tick++;
            switch (owner.tapCount) {
                case 0 :
                    owner.leftSprite.a(true);
                    owner.rightSprite.a(false);
                    owner.button1.setVisible(true);
                    owner.button2.setVisible(true);
                    owner.scrollBar.setVisible(true);
                    // ScrollBar
                    owner.scrollBar.update();
                    break;
                case 1 :
                    owner.leftSprite.a(false);
                    owner.rightSprite.a(true);
                    owner.button1.setVisible(false);
                    owner.button2.setVisible(false);
                    owner.scrollBar.setVisible(false);
                    break;
                case 2 :
                    owner.gameView.setGameState(new MainMenuScreen(owner.gameView));
                    break;
            }
            // tick runs from 1 to 212 and then wraps to 0. On multiples of 5 below 105, button1
            // toggles with frame 1; from 105 on, button2 toggles with frame 2. For example, tick 5
            // toggles button1 and tick 110 toggles button2.
            if (owner.tick > 211) owner.tick = 0;
            if (owner.tick%5 == 0) {
                if (owner.tick < 105) {
                    owner.scrollBar.setFrame(1);
                    if (owner.button1.getState() == 0) {
                        owner.button1.setState(1);
                    } else {
                        owner.button1.setState(0);
                    }
                } else {
                    owner.scrollBar.setFrame(2);
                    if (owner.button2.getState() == 0) {
                        owner.button2.setState(1);
                    } else {
                        owner.button2.setState(0);
                    }
                }
            }
        }
    }
}
