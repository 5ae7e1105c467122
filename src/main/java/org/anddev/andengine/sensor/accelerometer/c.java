/*
 * Wraps a single a_2 instance given to the constructor and returns it unchanged from a(); nothing
 * in the class replaces it later.
 */
package org.anddev.andengine.sensor.accelerometer;

import org.anddev.andengine.sensor.a_2;

public final class c {

	// ===========================================================
	// Fields
	// ===========================================================
		
	private a_2 a;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public c(final a_2 pAccelerometerSensor){
		// Stored as given, null included.
		this.a = pAccelerometerSensor;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public final a_2 a(){
		return this.a;
	}
}
