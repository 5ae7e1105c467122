/*
 * Counts loading steps from 0 to total and shows them as a "Loading... N%" label at y 411, with x
 * computed from GameView.screenWidth and label.f(). advance() adds one step, stops at total and
 * sets finished, and isRunning reports the inverse of finished.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.TruncatedText;

public final class LoadingProgress {

    private GameView gameView;
    private org.anddev.andengine.c.a.f scene;
    private final int yPosition = 411;

    private int total;
    private int current;
    private boolean finished;
    private TruncatedText label;

    public LoadingProgress(GameView gameView, org.anddev.andengine.c.a.f scene,
                                              int total) {
        this.gameView = gameView;
        this.scene = scene;
        this.total = total;
        finished = false;
        current = 0;
        label = new TruncatedText(
            0,
            0,
            FontManager.getFont(FontManager.TITLE_FONT),
            "Loading...",
            20);
        label.c(
                (GameView.screenWidth - label.f()) / 2,
                yPosition);
    }

    public final void advance() {
        current++;
        // Once current reaches total it stays there, so later calls keep showing 100%.
        if (current >= total) {
            finished = true;
            current = total;
        }
        // The percentage uses integer division: with total 15 and current 7, 700 / 15 gives 46,
        // and the clamp keeps it at 100 or below.
        int percentage = current * 100 / total;
        if (percentage > 100)
            percentage = 100;
        label.setTruncatedText("Loading... " + String.valueOf(percentage) + "%");
        label.c(
                (GameView.screenWidth - label.f()) / 2,
                yPosition
        );
    }

    public final void attach() {
        scene.b().a(label);
    }

    public final int getCurrent() {
        return current;
    }

    public final int getTotal() {
        return total;
    }

    public final boolean isRunning() {
        return !finished;
    }
}
