package com.gallerel.protocol.ajp13.packets;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.art.buffer.BufferManagerImpl;
import com.gallerel.protocol.ajp13.RawInputStream;

import org.junit.Test;

public class PacketInputStreamTest
{
    @Test(expected = InvalidPacketException.class)
    public void readingPastTheEndOfThePacketFails() throws Exception
    {
        // a 7-byte packet holding the string "hi" and the int 7, followed by the next packet
        byte[] data = { 0, 2, 'h', 'i', 0, 0, 7, 0x12, 0x34 };
        // The length 7 bounds this packet, so the trailing 0x12 0x34 belong to the next one and
        // must not be readable here.
        PacketInputStream packet = new PacketInputStream(new RawInputStream(
            BufferManagerImpl.singleton().get_octets_buffer(data, 0, data.length), UTCUtility.INFINITE_TIME), 7);
        assertEquals("hi", packet.readString());
        assertEquals(7, packet.readInt());
        // All 7 bytes are used up, so even one more byte has to throw.
        packet.readByte();
    }
}
