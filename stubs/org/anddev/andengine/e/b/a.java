// Stand-in for the game engine's sound factory (AndEngine, not available here): makes a sound from an asset (IOException if it is missing).
package org.anddev.andengine.e.b;

import android.content.Context;

import java.io.IOException;

public class a {
	public static c a(b manager, Context context, String path) throws IOException {
		context.getAssets().open(path).close();
		c sound = new c(path);
		manager.add(sound);
		return sound;
	}
}
