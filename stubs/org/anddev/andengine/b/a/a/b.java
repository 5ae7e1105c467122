// Stand-in for the game engine's timer callback (AndEngine, not available here).
package org.anddev.andengine.b.a.a;

public interface b {
	void a(a timer);
}
