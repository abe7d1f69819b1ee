package com.gallerel.sequelink.util;

/**
 * Simple bytebuffer pool.
 * References class provides static facility for getting Byte Arrays
 * with an initial size defined in (int) minSize that will incrementally
 * grow as required using (int) incSize additional byte space plus the allocated.
 * <br><br> i.e.
 * <br><br>
 * when data being inserted is beyond current buffers capacity, the current
 * buffer must be expanded to a new buffer of  incSize bytes plus the
 * originals length. I.e. <b> newSize = oldSize + incsize </b><br>
 * <br>
 * <br><br> Reference test Code:
 *<blockquote><pre>
 *        // set up a buffer
 *        byte[] indata = BufferManager.GetBuffer();
 *
 *        // fill it up 2 times.
 *        // Each time we get to the end of the buffer
 *        // We need to get a bigger buffer, and
 *        // copy what we have into it, and return the old buffer to the global pool.
 *
 *        int maxdata = BufferManager.getIncrement() * 3;
 *
 *        for (int i=0; i < maxdata; i++) {
 *
 *     if (i >= indata.length){
 *         indata = BufferManager.GetBiggerBuffer(indata);
 *         System.out.println("Got buffer of size " + indata.length);
 *     }
 *     indata[i] = (byte) ('X' + (i % 10));
 *        }
 *
 *        // return current buffer to global pool
 *        BufferManager.ReturnBuffer(indata);
 *</pre></blockquote>
 *
 * Tags: SequeLink, Java, Internal
 **/

public class BufferManager {

    /**
     * The minimum size for a byte array buffer.
     */
    private static final int MinBufferSize = 32000;

    /**
     * The amount to be added to a byte array buffer when more space is needed.
     */
    private static final int SizeIncrement = MinBufferSize;

    /**
     * The initial number of buffers in the pool.
     */
    private static final int InitialPoolSize = 1;

    /**
     * The maximum number of buffers to be kept in the pool.
     */
    private static final int MaxPoolSize = 4;

    /**
     * The pool of reusable buffers.
     */
    private static final UnSyncVector Pool = new UnSyncVector();

    // preload the pool with InitialPoolSize buffers

    static {
       byte[] newbuffer;
       for (int i = 0 ; i < InitialPoolSize ; i++) {
            newbuffer = new byte[MinBufferSize];
            Pool.addElement(newbuffer);
       }
    }

   /**
   * Increases buffer size.
   * @param buffer input byte[]
   **/
    public static final byte[] GetBiggerBuffer(byte[] buffer) {
  // quick check to ensure we aren't about to go over the addressable array element limit.

    if (!((buffer.length + SizeIncrement) < Integer.MAX_VALUE - SizeIncrement)) {
        throw new ArrayIndexOutOfBoundsException(UtilMessage.Gen.getPrefixedMessage("err.bm.toobig"));
    }

  byte[] newbuf = null;
  // Each call adds one step: 32000 grows to 64000, then 96000.
  newbuf = new byte[buffer.length + SizeIncrement];
  // copy the contents
  System.arraycopy(buffer,0,newbuf,0,buffer.length);
  // return the old one.
  ReturnBuffer(buffer);
  return newbuf;
    }

   /**
   * Get a byte array buffer with a specified minimum size.
   *
   * @param buffer input byte[]
   * @param mSize minimum size of new buffer
   *
   **/
    public static final byte[] GetBiggerBuffer(byte[] buffer, int mSize) {
      byte[] newbuf = null;

      //  are we OK to simply return
    if ((mSize <= buffer.length)) return buffer;

  // quick check to ensure we aren't about to go over the addressable array element limit.

      if (!(mSize < Integer.MAX_VALUE - SizeIncrement)) {
        throw new ArrayIndexOutOfBoundsException(UtilMessage.Gen.getPrefixedMessage("err.bm.toobig"));
      }

  // Rounds mSize up to a multiple of SizeIncrement; mSize 70000 gives 32000 + 2*32000 = 96000.
  newbuf = new byte[SizeIncrement + (((mSize-SizeIncrement-1)/SizeIncrement + 1) * SizeIncrement)];

  System.arraycopy(buffer,0,newbuf,0,buffer.length);
  ReturnBuffer(buffer);
  return newbuf;
    }

  /**
   * Gets a minimum size buffer.
   * @return a byte[] of size MinBufferSize
   **/
    public static final byte[] GetBuffer() {
  //  default minimum size
  return GetBuffer(MinBufferSize);
    }

  /**
   * Gets a buffer of specified size, either from the queue, or a new one if necessary.
   *
   * @param mSize a minimum needed size for the buffer to be provided
   * @return a byte[] of at least mSize capacity.
   **/
   public static final byte[] GetBuffer(int mSize) {

       // quick check to ensure we aren't about to go over the addressable array element limit.

    if (mSize >= Integer.MAX_VALUE - SizeIncrement) {
        throw new ArrayIndexOutOfBoundsException(UtilMessage.Gen.getPrefixedMessage("err.bm.toobig"));
    }

  // Only minimum-size requests use the pool; larger ones are always new arrays.
  if (mSize <= MinBufferSize) {

      synchronized (Pool) {
    if (Pool.size() > 0) {

        byte[] newbuffer = null;
        // Removal happens under the Pool lock so two callers can never get the same buffer.
        newbuffer = (byte[]) Pool.elementAt(0);
        Pool.removeElementAt(0);
        return newbuffer;
    }
      }

      // no buffers in queue so create new one.

      return new byte[MinBufferSize];
  }

  //  when we get here, a min of mSize bytes are required,  so we need to increment the buffer to the next multiple of SizeIncrement, i.e,

  return new byte[SizeIncrement + (((mSize-SizeIncrement-1)/SizeIncrement + 1) * SizeIncrement)];
    }


 /**
   * Safely return byte array buffer to the common pool.
   * If the Buffer queue gets too long, buffer is ignored and will be garbagecollected.
   *
   * @param buffer the byte[] to return to common pool.
   **/

 public static final void ReturnBuffer(byte[] buffer) {
     synchronized (Pool) {
         // The check is "greater than", so the pool can grow to MaxPoolSize + 1 entries.
         if (Pool.size() > MaxPoolSize ) return; // Too many buffers
         // was buffer enlarged too much?
         if (buffer.length > MinBufferSize)
             return;
         Pool.addElement(buffer);
     }
 }

   /**
   * Return the incremental buffer size
   *
   **/

public static final int getIncrement() {
    return SizeIncrement;
}


}
