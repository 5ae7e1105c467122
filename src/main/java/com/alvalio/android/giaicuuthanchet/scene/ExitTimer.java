/*
 * Each call raises LoadingScene's tick; once it reaches 10, the call runs gameView.finish() and
 * kills the current process.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import org.anddev.andengine.b.a.a_2;

final class ExitTimer implements a_2 {
    private LoadingScene owner;

    ExitTimer(LoadingScene loadingScene) {
        owner = loadingScene;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(float pSecondsElapsed) {
        owner.tick++;
        if (owner.tick >= 10) {
            owner.gameView.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
