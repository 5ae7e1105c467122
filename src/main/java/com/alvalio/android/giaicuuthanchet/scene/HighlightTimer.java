/*
 * Callback for LevelScene's blinkTimer; each call only asks the scene to rerun
 * updateLevelHighlight.
 */
package com.alvalio.android.giaicuuthanchet.scene;

final class HighlightTimer implements org.anddev.andengine.b.a.a.b {
    private LevelScene owner;

    HighlightTimer(LevelScene owner) {
        this.owner = owner;
    }

    @Override
    public final void a(org.anddev.andengine.b.a.a.a timer) {
        this.owner.updateLevelHighlight();
    }
}
