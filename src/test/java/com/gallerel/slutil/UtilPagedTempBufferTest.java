package com.gallerel.slutil;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class UtilPagedTempBufferTest
{
    @Test
    public void appendAfterThePartialLastBlockWasPagedOutKeepsItsStart() throws Exception
    {
        // two 1 KB slots: block 2 (the partial last block) shares its slot with block 0
        UtilPagedTempBuffer buffer = new UtilPagedTempBuffer(2, 1);
        // 2148 bytes are two full 1024-byte blocks plus 100 bytes in block 2. The values run from
        // 1 to 251, so no byte is zero.
        byte[] data = new byte[2148];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (i % 251 + 1);
        buffer.write(0L, data);
        // Reading block 0 brings it back into the slot it shares with block 2, pushing block 2
        // out.
        buffer.read(0L, 10);
        // Appending at 2148 must reload block 2's first 100 bytes rather than start an empty
        // block.
        buffer.write(2148L, new byte[] { 7 });

        byte[] expected = new byte[101];
        System.arraycopy(data, 2048, expected, 0, 100);
        expected[100] = 7;
        assertArrayEquals(expected, buffer.read(2048L, 101));
    }
}
