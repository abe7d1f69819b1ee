package com.gallerel.management.jmx_iiop.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * An Any of a type that Conversion leaves to its handler gives the value the handler converts.
 */
public class ConversionTest {

    @Test
    public void anyConvertedByTheHandlerGivesTheHandlersValue() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        Any any = orb.create_any();
        any.insert_ulong(7);
        ConversionHandler handler = new LoggingConversionHandler(orb) {
            public boolean convertToJavaValue(Any value, Object result) {
                ((Object[]) result)[0] = Long.valueOf(value.extract_ulong());
                return true;
            }
        };
        assertEquals(Long.valueOf(7), Conversion.convertAnyToJavaValue(any, handler));
    }
}
