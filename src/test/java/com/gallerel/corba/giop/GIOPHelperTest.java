package com.gallerel.corba.giop;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * GIOP message headers written by GIOPHelper.
 */
public class GIOPHelperTest
{
    @Test
    public void littleEndianMessageErrorFlagsByteOrderOnly()
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            // Sixteen bytes holds the 12-byte GIOP header with room to spare.
            byte[] message = new byte[16];
            GIOPHelper.write_message_error(new OutStreamImpl(orb, false, message), 258, false);
            // Flags: bit 0 is the byte order (1 = little endian), bit 1 would announce more fragments.
            assertEquals(1, message[6]);
            // Byte 7 is the message type, and 6 is MessageError.
            assertEquals(6, message[7]);
        } finally {
            orb.shutdown(true);
        }
    }
}
