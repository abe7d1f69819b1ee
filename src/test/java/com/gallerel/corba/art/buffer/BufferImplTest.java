package com.gallerel.corba.art.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import org.junit.Test;
import org.omg.CORBA.OctetSeqHolder;

/**
 * Eclipsing and extracting with a buffer of two eight-byte segments holding 0..15.
 */
public class BufferImplTest
{
    private static Buffer two_segments()
    {
        byte[] first = new byte[8];
        byte[] second = new byte[8];
        for (int i = 0; i < 8; i++) {
            first[i] = (byte) i;
            second[i] = (byte) (8 + i);
        }
        Buffer buffer = BufferManagerImpl.singleton().get_octets_buffer(first, 0, 8);
        buffer.append(BufferManagerImpl.singleton().get_octets_buffer(second, 0, 8));
        return buffer;
    }

    @Test
    public void exposingAfterHidingEverythingGivesAllTheDataBack()
    {
        Buffer buffer = two_segments();
        // 3 + 13 hides all 16 bytes, with the second call crossing the segment boundary. -16 then
        // exposes them all again.
        buffer.eclipse(3);
        buffer.eclipse(13);
        buffer.eclipse(-16);

        OctetSeqHolder holder = new OctetSeqHolder(new byte[16]);
        buffer.copy_octets(0, holder, 0, 16);
        assertArrayEquals(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 },
                          holder.value);
    }

    @Test
    public void extractedHeadStartsAtItsVisibleData()
    {
        Buffer buffer = two_segments();
        // Hiding 8 bytes leaves only the second segment visible, and extract counts from there.
        buffer.eclipse(8);
        Buffer head = buffer.extract(0, 4);

        Segment segment = head.next_segment();
        // Offset 0 of the extract is the first visible byte, 8, not the buffer's first byte, 0.
        assertEquals(8, segment.data().get_byte(segment.offset()));
        assertEquals(4, segment.length());
    }
}
