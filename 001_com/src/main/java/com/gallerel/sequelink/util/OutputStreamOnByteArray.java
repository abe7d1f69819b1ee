/*
 * Writes bytes into the region from begin to end of a caller-supplied array, with position as the
 * next free slot. size counts the bytes written since begin, and getFreeSpace counts the room left
 * before end. Any write that would pass end throws an IOException.
 */
package com.gallerel.sequelink.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Lightweight ByteArrayOutputStream.
 * An output stream that writes into a given region of a byte array.
 *
 * Tags: SequeLink, Internal, Java, Utility
 *
 **/

public class OutputStreamOnByteArray extends OutputStream {
    
    protected byte array[];
    protected int position;
    protected int begin, end;
    
    public OutputStreamOnByteArray(byte a[]) {
       this(a, 0, a.length);
    }

    public OutputStreamOnByteArray(byte a[], int b, int e) {
       array = a;
       begin = b;
       end = e;
       position = b;
    }
    
    public final int getFreeSpace() {
       return end-position;
    }
    
    public final int getPosition() {
       return position;
    }

    public final void reset() {
       position = begin;
    }

    /**
     * Accepts any value from begin to end inclusive; a position equal to end means the region is
     * full.
     */
    public final void setPosition(int p) throws IOException {
       if (p < begin) throw new IOException(UtilMessage.Gen.getPrefixedMessage("err.ba.oob"));
       if (p > end)   throw new IOException(UtilMessage.Gen.getPrefixedMessage("err.ba.oob"));
       position = p;
    }

    public final int size() {
       return position-begin;
    }

    public final void write(int b) throws IOException {
       if (position >= end) throw new IOException(UtilMessage.Gen.getPrefixedMessage("err.ba.oob"));
       array[position++] = (byte)b;
    }
    
    /**
     * Copies what fits, advances position, then throws; with end 10, position 8 and length 5, two
     * bytes are stored, position becomes 10 and the call fails.
     */
    public final void write(byte a[], int offset, int length) throws IOException {
       if (length <= 0) return;
       int freeSpace = end-position;
       int copied = (position + length > end) ? freeSpace : length;
       System.arraycopy(a, offset, array, position, copied);
       position += copied;
       if (copied < length) {
          throw new IOException(UtilMessage.Gen.getPrefixedMessage("err.ba.oob"));
       }
    }
    
}
