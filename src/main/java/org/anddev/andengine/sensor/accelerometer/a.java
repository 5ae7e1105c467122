/*
 * Exposes the first two entries of the array inherited from b_2 as separate getters, and prints
 * the whole array after an "Accelerometer: " label.
 */
package org.anddev.andengine.sensor.accelerometer;

import java.util.Arrays;

import org.anddev.andengine.sensor.b_2;

public final class a extends b_2 {
       
       // ===========================================================
       // Getter & Setter
       // ===========================================================

       public final float a(){
               // Index 0 of the inherited array, which must hold at least one entry or this
               // throws.
               return this.a[0];
       }
       
       public final float b(){
               // Index 1, which needs at least two entries.
               return this.a[1];
       }

       // ===========================================================
       // Methods for/from SuperClass/Interfaces
       // ===========================================================

       @Override
       public final String toString(){
               return "Accelerometer: " + Arrays.toString(this.a);
       }

}
