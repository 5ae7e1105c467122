/*
 * Adds only a toString to b_2, which prints the inherited array after an "Orientation: " label.
 */
package org.anddev.andengine.sensor.b;

import java.util.Arrays;

import org.anddev.andengine.sensor.b_2;

public final class a extends b_2 {

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final String toString() {
		return "Orientation: " + Arrays.toString(this.a);
	}
}
