package com.gallerel.corba.egmiop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.art.buffer.ByteArrayRawDataImpl;
import com.gallerel.corba.art.buffer.ByteArrayStorageImpl;
import com.gallerel.corba.art.buffer.SegmentImpl;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A packet header written into a segment that starts past the beginning of its buffer.
 */
public class EGMIOPHelperTest
{
    @Test
    public void headerAtSegmentOffsetVerifiesAndReadsBack()
    {
        // The segment starts 16 bytes into an 80-byte buffer, so header code that indexed from the
        // buffer's start would write and read the wrong bytes.
        Segment segment = new SegmentImpl(
            new ByteArrayStorageImpl(new ByteArrayRawDataImpl(new byte[80]), null), 16, 64);
        // Only node_octets and port are answered. Every other IPAddress method returns null, so
        // the header may use no more than these two.
        IPAddress address = (IPAddress) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IPAddress.class },
            (proxy, method, args) -> method.getName().equals("node_octets")
                ? new byte[] { 127, 0, 0, 1 } : method.getName().equals("port") ? (Object) (short) 5000 : null);

        EGMIOPHelper.write_invariant_header(segment, 7L, address);

        assertTrue(EGMIOPHelper.verify_packet_header(segment));
        assertArrayEquals(new byte[] { 127, 0, 0, 1 },
            EGMIOPHelper.read_packet_header(segment).source_address());
    }
}
