package com.gallerel.corba.IT_Buffer;

import org.omg.CORBA.OctetSeqHolder;
import org.omg.TimeBase.UtcT;

/**
 * A chain of segments holding one message; the visible part follows an eclipsed prefix.
 */
public interface Buffer extends org.omg.CORBA.LocalInterface
{
    int length();

    int original_length();

    int storage_size();

    int segment_count();

    /**
     * Restarts iteration, so the next call to next_segment begins at the first visible segment.
     */
    void rewind();

    /** Returns the next visible segment, or null after the last one. */
    Segment next_segment();

    void grow(int byte_count, UtcT timeout);

    void trim(int start_position, int end_position);

    /**
     * Moves region_length more bytes into the eclipsed prefix, which shrinks the visible part.
     */
    void eclipse(int region_length);

    void recycle();

    void prepend(Buffer pdata);

    void append(Buffer buffer);

    Buffer extract(int start_position, int end_position);

    void copy_octets(int offset, OctetSeqHolder dest, int dest_offset, int length);
} // interface Buffer
