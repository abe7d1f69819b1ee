/*
 * Declares a byte array with an offset and indexed single-byte get and set.
 */
package com.gallerel.corba.IT_GIOP;

public interface DataSegment
{
    byte[] data();
    public int offset();
    public byte datum(int _arg0);
    public void datum(int _arg0, byte _arg1);
}
