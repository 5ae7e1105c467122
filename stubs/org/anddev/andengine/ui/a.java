// Stand-in for the game engine's game-activity callbacks (AndEngine, not available here): make the engine, load, give the first scene.
package org.anddev.andengine.ui;

public interface a {
	org.anddev.andengine.b.b_2 a();

	void b();

	org.anddev.andengine.c.a.f c();
}
