package com.gallerel.corba.IT_Buffer;

/**
 * Hands out buffers; registered as the initial reference "IT_BufferManager".
 */
public interface BufferManager extends org.omg.CORBA.LocalInterface
{
    Buffer get_buffer(Storage storage, int offset, int length);

    /**
     * The three arrays run in parallel: entry i gives one segment's storage, offset and length.
     */
    Buffer get_segmented_buffer(Storage[] storage, int[] offset, int[] length);

    Buffer get_heap_buffer(int length);

    Buffer get_octets_buffer(byte[] octets, int offset, int length);
} // interface BufferManager
