// Stand-in for the game engine's sensor data base (AndEngine, not available here): keeps the sensor's values.
package org.anddev.andengine.sensor;

public class b_2 {
	protected float[] a;

	public void setValues(float[] values) {
		this.a = values;
	}
}
