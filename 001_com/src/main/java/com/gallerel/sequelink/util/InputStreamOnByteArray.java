package com.gallerel.sequelink.util;

import java.io.InputStream;

/**
 * Lightweight ByteArrayInputStream
 * Makes it possible to use code that uses InputStreams
 * for reading data from a byte array.
 *
 * Tags: SequeLink, Internal, Java, Utility
 *
 **/

public class InputStreamOnByteArray extends InputStream
{ 
    /**
     * An array of bytes that was provided
     * by the creator of the stream. Elements <code>buf[0]</code> 
     * through <code>buf[count-1]</code> are the 
     * only bytes that can ever be read from the
     * stream;  element <code>buf[pos]</code> is 
     * the next byte to be read.
     */
    protected byte buf[];

  /**
     * The index of the next character to read from the input stream buffer. 
     * This value should always be nonnegative 
     * and not larger than the value of <code>count</code>. 
     * The next byte to be read from the input stream buffer 
     * will be <code>buf[pos]</code>.
     */
    protected int pos;

    /**
     * The currently marked position in the stream.
     * Objects are marked at position zero by 
     * default when constructed.  They may be marked at another 
     * position within the buffer by the <code>mark()</code> method.  
     * The current buffer position is set to this point by the 
     * <code>reset()</code> method.
     */
    protected int mark = 0;

    /**
     * The index one greater than the last valid character in the input 
     * stream buffer. 
     * This value should always be nonnegative 
     * and not larger than the length of <code>buf</code>.  
     * It is one greater than the position of 
     * the last byte within <code>buf</code> that 
     * can ever be read  from the input stream buffer.
     */
    protected int count;

    /**
     * Creates a <code>InputStreamOnByteArray</code>
     * so that it  uses <code>buf</code> as its 
     * buffer array. 
     * The buffer array is not copied.
     * The initial value of <code>pos</code> 
     * is <code>0</code> and the initial value  
     * of <code>count</code> is the length of 
     * <code>buf</code>.
     *
     * @param   buf   the input buffer.
     */
    public InputStreamOnByteArray(byte buf[]) {
   // The array is shared, so later changes by the caller are visible to readers.
   this.buf = buf;
   this.pos = 0;
   // A null array throws a NullPointerException here.
   this.count = buf.length;
    }

    /**
     * Creates <code>InputStreamOnByteArray</code>
     * that uses <code>buf</code> as its 
     * buffer array. The initial value of <code>pos</code> 
     * is <code>offset</code> and the initial value  
     * of <code>count</code> is the minimum of <code>offset+length</code> 
     * and <code>buf.length</code>. 
     * The buffer array is not copied.
     *
     * @param   buf      the input buffer.
     * @param   offset   the offset in the buffer of the first byte to read.
     * @param   length   the maximum number of bytes to read from the buffer. 
     */
    public InputStreamOnByteArray(byte buf[], int offset, int length) {
   this.buf = buf;
   this.pos = offset;
   // The end is capped at the array length, so a too-long length reads only to the array end; a
   // negative offset or length is not checked.
   this.count = Math.min(offset + length, buf.length);
    }

    /**
     * Returns the number of bytes that can be read from the input
     * stream without blocking, which is
     * the value of <code>count&nbsp;-&nbsp;pos</code>, 
     * the number of bytes remaining to be read from the input buffer.
     */
    public int available() {
   return count - pos;
    }

    /**
     * Set the current marked position in the stream
     * to the current buffer position.
     */
    public void mark(int readLimit) {
   // readLimit is ignored; the whole array stays reachable, so any mark stays valid.
   mark = pos;
    }
    
    /**
     * Tests if this <code>InputStream</code> supports mark/reset. 
     * Always returns <code>true</code>.
     */
    public boolean markSupported() {
   return true;
    }

    /**
     * Reads the next byte of data from this input stream. 
     * The value byte is returned as an 
     * <code>int</code> in the range <code>0</code> to 
     * <code>255</code>. 
     * If no byte is available because the end of the stream
     * has been reached, the value <code>-1</code> is returned.
     * This method cannot block.
     */
    public int read() {
        // The mask returns values 0 to 255, so a byte 0xFF is never mistaken for end of stream
        // (-1).
        return ( (pos < count)
                ?  (buf[pos++] & 0xff)
                :  -1);
    }

    /**
     * Reads up to <code>len</code> bytes of data into an array of bytes
     * from this input stream.  If 
     * <code>pos</code> is at or past <code>count</code>, then 
     * <code>-1</code> is returned to indicate
     * end of file. Otherwise, the  number <code>k</code> 
     * of bytes read is equal
     * to the smaller of <code>len</code> and <code>count-pos</code>.
     * If <code>k</code> is positive,
     * then bytes <code>buf[pos]</code> through 
     * <code>buf[pos+k-1]</code> are copied into
     * <code>b[off]</code>  through  
     * <code>b[off+k-1]</code> in the 
     * manner performed by <code>System.arraycopy</code>. The 
     * value <code>k</code> is added into <code>pos</code> 
     * and <code>k</code> is returned.
     * <p>
     * This method cannot block.
     *
     */
    public int read(byte[] b, int off, int len) {
   if (pos >= count)
       return -1;
        // Shortens the read to what remains; a positive len always moves at least one byte here.
        if (pos + len > count)
       len = count - pos;
   // A zero or negative len returns 0 without copying.
   if (len <= 0)
       return 0;
    System.arraycopy(buf, pos, b, off, len);
    pos += len;
    return len;
    }

    /**
     * Resets the buffer to the marked position. The marked position 
     * is 0 unless another position was marked.
     */
    public void reset() {
   pos = mark;
    }

    /**
     * Skips <code>n</code> bytes of input from this input stream. Fewer 
     * bytes might be skipped if the end of the input stream is reached. 
     * The actual number <code>k</code> 
     * of bytes to be skipped is equal to the smaller
     * of <code>n</code> and  <code>count-pos</code>.
     * The value <code>k</code> is added into <code>pos</code>
     * and <code>k</code> is returned.
     *
     * @param   n   the number of bytes to be skipped.
     * @return  the actual number of bytes skipped.
     */
    public long skip(long n) {
   // A negative n makes no move and returns 0.
   if (pos + n > count)
       n = count - pos;
   if (n < 0)
       return 0;
   pos += n;
   return n;
    }

}
