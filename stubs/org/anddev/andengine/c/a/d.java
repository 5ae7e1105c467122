// Stand-in for the game engine's scene touch listener (AndEngine, not available here).
package org.anddev.andengine.c.a;

public interface d {
	boolean a(org.anddev.andengine.f.a.a_2 event);
}
