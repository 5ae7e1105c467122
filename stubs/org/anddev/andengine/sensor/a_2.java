// Stand-in for the game engine's sensor delay (AndEngine, not available here): type only.
package org.anddev.andengine.sensor;

public enum a_2 {
	NORMAL, UI, GAME, FASTEST
}
