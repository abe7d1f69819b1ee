package com.gallerel.corba.IT_ConfigPDK;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;

/**
 * A struct and an exception of IT_ConfigPDK written and read back through the product ORB's own
 * CDR output and input streams.
 */
public class ConfigPDKStreamTest
{
    private static ORB orb;

    @BeforeClass
    public static void startOrb()
    {
        orb = ORB.init(new String[0], null);
    }

    @AfterClass
    public static void stopOrb()
    {
        orb.shutdown(true);
    }

    @Test
    public void configBindingKeepsNameAndValue()
    {
        Any value = orb.create_any();
        value.insert_string("iiop");
        OutStreamImpl out = new OutStreamImpl(orb);
        ConfigBindingHelper.write(out, new ConfigBinding("orb_plugins", value));

        // The input stream reads back exactly what was written to out.
        ConfigBinding back = ConfigBindingHelper.read(out.create_input_stream());

        assertEquals("orb_plugins", back.name);
        // The Any carries its own TypeCode through the stream, so the string comes back
        // extractable.
        assertEquals("iiop", back.data.extract_string());
    }

    @Test
    public void configExceptionGoesOutWithItsRepositoryIdAndReason()
    {
        OutStreamImpl out = new OutStreamImpl(orb);
        ConfigExceptionHelper.write(out, new ConfigException(ErrorType.NAME_NOT_FOUND));

        InputStream in = out.create_input_stream();
        // An exception is marshalled as its repository ID string, followed by its members; here
        // that is the single reason enum.
        assertEquals(ConfigExceptionHelper.id(), in.read_string());
        assertEquals(ErrorType.NAME_NOT_FOUND, ErrorTypeHelper.read(in));
        // A fresh input stream is needed, since the one above has already been read past the ID
        // and reason.
        assertEquals(ErrorType.NAME_NOT_FOUND, ConfigExceptionHelper.read(out.create_input_stream()).reason);
    }
}
