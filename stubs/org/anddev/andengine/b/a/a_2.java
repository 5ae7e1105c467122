// Stand-in for the game engine's update handler (AndEngine, not available here): a(float) runs every tick, a() resets.
package org.anddev.andengine.b.a;

public interface a_2 {
	void a();

	void a(float seconds);
}
