// Stand-in for the game engine's music factory (AndEngine, not available here): makes music from an asset (IOException if it is missing).
package org.anddev.andengine.e.a;

import android.content.Context;

import java.io.IOException;

public class c {
	public static b a(a manager, Context context, String path) throws IOException {
		context.getAssets().open(path).close();
		b music = new b();
		manager.add(music);
		return music;
	}
}
