package org.omg.GIOP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

/**
 * A GIOP 1.1 request header in an Any, marshalled as CDR and read back.
 */
public class RequestHeader_1_1HelperTest
{
    @Test
    public void headerInAnySurvivesCdr()
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            Any any = orb.create_any();
            // Fields in GIOP 1.1 order: service contexts, request id 7, response expected, three
            // reserved octets, object key, operation, principal.
            RequestHeader_1_1Helper.insert(any, new RequestHeader_1_1(new org.omg.IOP.ServiceContext[0],
                7, true, new byte[3], new byte[] { 1, 2 }, "op", new byte[] { 9, 8 }));
            // Writes the Any as CDR; create_input_stream reads the same bytes back.
            OutputStream out = new OutStreamImpl(orb);
            out.write_any(any);
            RequestHeader_1_1 header = RequestHeader_1_1Helper.extract(out.create_input_stream().read_any());
            assertEquals("op", header.operation);
            assertArrayEquals(new byte[] { 9, 8 }, header.requesting_principal);
        } finally {
            // Shut down even when an assertion fails.
            orb.shutdown(true);
        }
    }
}
