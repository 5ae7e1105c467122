// Stand-in for the game engine's accelerometer listener (AndEngine, not available here).
package org.anddev.andengine.sensor.accelerometer;

public interface b {
	void a(a data);
}
