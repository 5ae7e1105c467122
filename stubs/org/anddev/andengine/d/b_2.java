// Stand-in for the game engine's logger (AndEngine, not available here): writes to android.util.Log.
package org.anddev.andengine.d;

public class b_2 {
	public static void a(String message, Throwable error) {
		android.util.Log.e("AndEngine", message, error);
	}
}
