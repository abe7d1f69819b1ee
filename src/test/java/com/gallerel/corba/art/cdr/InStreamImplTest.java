package com.gallerel.corba.art.cdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * Reading CDR data with InStreamImpl.
 */
public class InStreamImplTest
{
    @Test
    public void compareOctetArrayAfterARead()
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            // An encapsulation: the byte order flag (0, big endian), then the octets 7, 8, 9.
            InStreamImpl in = new InStreamImpl(orb, new byte[] { 0, 7, 8, 9 });
            in.read_octet();
            // The rolling hash that OctetsHolder also gives: 8, then 8 + 9 + (8 << 8).
            assertEquals(8 + 9 + (8 << 8), in.hash_octet_array(2));
            // hash_octet_array did not move the position, so the compare still starts at 8.
            assertTrue(in.compare_octet_array(new byte[] { 8, 9 }));
            // A single wrong byte makes the comparison false.
            assertFalse(in.compare_octet_array(new byte[] { 8, 0 }));
        } finally {
            orb.shutdown(true);
        }
    }

    @Test
    public void readGivesOneOctet() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            // An encapsulation (big endian), then the octets 7, 200, 9.
            InStreamImpl in = new InStreamImpl(orb, new byte[] { 0, 7, (byte) 200, 9 });
            // read returns an octet as 0 to 255, like InputStream.read, so (byte) 200 comes back
            // as 200, not -56.
            assertEquals(7, in.read());
            assertEquals(200, in.read());
            assertEquals(9, in.read());
        } finally {
            orb.shutdown(true);
        }
    }
}
