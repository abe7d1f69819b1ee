package org.omg.GIOP;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

/**
 * A BiDirOfferContext union read from CDR.
 */
public class BiDirOfferContextHelperTest
{
    @Test
    public void unknownDiscriminatorIsKept()
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            OutputStream out = new OutStreamImpl(orb);
            out.write_ushort((short) 2);
            assertEquals(2, BiDirOfferContextHelper.read(out.create_input_stream()).discriminator());
        } finally {
            orb.shutdown(true);
        }
    }
}
