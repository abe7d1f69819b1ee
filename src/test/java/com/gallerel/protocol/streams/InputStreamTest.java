package com.gallerel.protocol.streams;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.art.buffer.BufferManagerImpl;
import com.gallerel.protocol.ajp13.RawInputStream;

import org.junit.Test;

public class InputStreamTest
{
    @Test
    public void peekBeforeTheFirstReadLosesNothing() throws Exception
    {
        Buffer buffer = BufferManagerImpl.singleton().get_octets_buffer("AB".getBytes(), 0, 2);
        // The data sits in two appended buffers, so a 3-byte peek has to cross from the first into
        // the second.
        buffer.append(BufferManagerImpl.singleton().get_octets_buffer("CD".getBytes(), 0, 2));
        InputStream in = new RawInputStream(buffer, UTCUtility.INFINITE_TIME);
        // eos() runs before any read; the peek and the reads after it must still start at A.
        in.eos();

        byte[] peeked = new byte[3];
        // peek must not consume. The loop below still reads from the first byte.
        in.peek(peeked, 0, 3);
        byte[] read = new byte[4];
        for (int i = 0; i < 4; i++)
            read[i] = (byte) in.read();

        assertEquals("ABC", new String(peeked));
        assertEquals("ABCD", new String(read));
    }
}
