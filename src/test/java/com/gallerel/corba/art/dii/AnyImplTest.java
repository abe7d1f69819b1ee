package com.gallerel.corba.art.dii;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * The product's Any: a value read from a stream is extracted through a cached input stream.
 */
public class AnyImplTest
{
    /**
     * Builds an Any holding an alias of long by reading it from a stream, so the value sits in the
     * Any as stream data rather than as an inserted long.
     */
    private static Any aliasedLong(ORB orb, int value)
    {
        TypeCode tc = orb.create_alias_tc("IDL:Count:1.0", "Count",
                                          orb.get_primitive_tc(TCKind.tk_long));
        Any plain = orb.create_any();
        plain.insert_long(value);
        Any any = orb.create_any();
        any.read_value(plain.create_input_stream(), tc);
        return any;
    }

    @Test
    public void copyAfterAnExtractionGivesTheCopiedValue()
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            Any any = aliasedLong(orb, 5);
            assertEquals(5, any.extract_long());
            ((AnyImpl) any).copy(aliasedLong(orb, 7));
            // This second extract must give the copied 7. An input stream cached by the first
            // extraction would give 5 again.
            assertEquals(7, any.extract_long());
        } finally {
            orb.shutdown(true);
        }
    }
}
