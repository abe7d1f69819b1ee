package com.gallerel.corba.tls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.gallerel.corba.iiop.tls.IIOPTLSExceptionMessages;

/**
 * The TLS and IIOP/TLS exception message dumpers print every message with its text, taken from
 * the built-in bundle when no ExceptionMessageResource is on the class path.
 */
public class ExceptionMessagesDumpTest
{
    @Test
    public void dumpersPrintEveryMessageText() throws Exception
    {
        String tls = dump(() -> TLSExceptionMessages.main(new String[0]));
        assertTrue(tls, tls.contains("BOOLEAN_VALUE_REQUIRED\n\"{0}\" expects a boolean value."));
        assertTrue(tls, tls.contains("** Used internal defaults array"));
        assertFalse(tls, tls.contains("\nnull\n"));

        String iiop_tls = dump(() -> IIOPTLSExceptionMessages.main(new String[0]));
        assertTrue(iiop_tls, iiop_tls.contains("INVALID_PLUGIN_ORDER\nThe \"iiop\" plugin if specified must appear before"));
        assertFalse(iiop_tls, iiop_tls.contains("\nnull\n"));
    }

    private static String dump(Runnable main)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8).replace("\r\n", "\n");
    }
}
