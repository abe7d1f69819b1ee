package com.gallerel.corba.art.cdr;

import static org.junit.Assert.assertArrayEquals;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.art.buffer.BufferManagerImpl;

import org.junit.Test;
import org.omg.CORBA.OctetSeqHolder;

/**
 * Writing CDR data with OutStreamImpl.
 */
public class OutStreamImplTest
{
    @Test
    public void alignedValueSplitAcrossSegmentsKeepsItsPadding()
    {
        // A six-byte segment, then a longer one: after one octet, a long is aligned to 4 and
        // only its first two bytes fit in the first segment.
        Buffer buffer = BufferManagerImpl.singleton().get_octets_buffer(new byte[6], 0, 6);
        buffer.append(BufferManagerImpl.singleton().get_octets_buffer(new byte[18], 0, 18));
        OutStreamImpl out = new OutStreamImpl(null, (byte) 0, false, true);
        out.populate(buffer, 0);

        out.write_octet((byte) 7);
        out.write_long(0x01020304);

        OctetSeqHolder holder = new OctetSeqHolder(new byte[8]);
        out.buffer().copy_octets(0, holder, 0, 8);
        // The bytes are one octet, three padding bytes to reach offset 4, then the long in
        // big-endian order. The long's bytes 1 and 2 land in the six-byte segment, and 3 and 4
        // land in the next.
        assertArrayEquals(new byte[] { 7, 0, 0, 0, 1, 2, 3, 4 }, holder.value);
    }
}
