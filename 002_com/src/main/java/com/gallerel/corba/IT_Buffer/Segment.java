package com.gallerel.corba.IT_Buffer;

/**
 * A contiguous region of one storage, part of a buffer.
 */
public interface Segment extends org.omg.CORBA.LocalInterface
{
    Storage underlying_storage();

    RawData data();

    /**
     * offset and length locate this segment within underlying_storage.
     */
    int offset();

    int length();

    int eclipsed_length();
} // interface Segment
