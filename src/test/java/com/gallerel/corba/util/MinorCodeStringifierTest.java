package com.gallerel.corba.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The minor code names as the program prints them: an IT_ code through its subsystem's table, an
 * OMG code, and a code of no known subsystem.
 */
public class MinorCodeStringifierTest
{
    @Test
    public void namesMinorCodes() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            MinorCodeStringifier.main(new String[] { "COMM_FAILURE", "0x49540500" });
            MinorCodeStringifier.main(new String[] { "OBJ_ADAPTER", "1230243083" });
        } finally {
            System.setOut(out);
        }
        assertEquals("IT_POA:PERSISTENT_POA_UNAVAIL\nIT_POA:ORB_NOT_CONFIGURED_IN_DOMAIN\n",
                     text.toString().replace("\r", ""));
        assertEquals("missing subsystem:missing name", MinorCodeStringifier.to_string("INTERNAL", 0x12340001));
    }
}
