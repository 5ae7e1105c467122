/*
 * Packs four-byte floats and ints into one direct byte buffer in the platform's native byte order.
 * Each value is written through a float or int view of that buffer, and the other views are moved
 * along by the same amount so all three stay on the same slot. Call a() to rewind all three before
 * refilling.
 */
package org.anddev.andengine.opengl.buffer;

import java.lang.ref.SoftReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class b {
   // ===========================================================
   // Fields
   // ===========================================================
   
   public final ByteBuffer a;
   private final FloatBuffer c;
   private final IntBuffer d;
 
   private static SoftReference b = new SoftReference(new int[0]);
   
   // ===========================================================
   // Constructors
   // ===========================================================

   public b(int vertices) {
      // The capacity is four bytes per value, so a count of 3 gives 12 bytes, room for three
      // floats or ints in any mix.
      this.a = ByteBuffer.allocateDirect(vertices * 4).order(ByteOrder.nativeOrder());
      // The views share the byte storage but keep their own positions, counted in four-byte
      // elements rather than bytes.
      this.c = this.a.asFloatBuffer();
      this.d = this.a.asIntBuffer();
   }

   // ===========================================================
   // Methods
   // ===========================================================

   public final void a() {
      ((Buffer) this.a).position(0);
      ((Buffer) c).position(0);
      ((Buffer) d).position(0);
   }
   
   // The float and int views share the byte storage, so every view's position is advanced together.
   public final void a(float value){
       ByteBuffer byteBuffer = this.a;
       IntBuffer intByteBuffer = this.d;
       
       ((Buffer) byteBuffer).position(byteBuffer.position() + 4 * 1);
       c.put(value);
       ((Buffer) intByteBuffer).position(intByteBuffer.position() + 1 * 1);
   }
   
   /**
    * The ints are copied through the int view, and the other two views move past them: 3 ints move
    * the byte view by 12 and the float view by 3. The buffer must have room for them, or the
    * position change or the put throws.
    */
   public final void a(int[] vertices){
    
       ByteBuffer byteBuffer = this.a;
       ((Buffer) byteBuffer).position(byteBuffer.position() + 4 * vertices.length);
       FloatBuffer floatByteBuffer = this.c;
       ((Buffer) floatByteBuffer).position(floatByteBuffer.position() + 1 * vertices.length);
       IntBuffer intByteBuffer = this.d;
       intByteBuffer.put(vertices, 0, vertices.length);
     
   }
}
