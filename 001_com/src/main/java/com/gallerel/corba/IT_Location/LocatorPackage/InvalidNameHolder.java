/*
 * Holds an InvalidName for out and inout parameters. _read, _write and _type all forward to
 * InvalidNameHelper, so its wire format and typecode are the helper's.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidNameHolder
    implements Streamable {

    public InvalidName value;

    public InvalidNameHolder ()
    {
        super ();
    }

    public InvalidNameHolder (InvalidName value)
    {
        super ();
        this.value = value;
    }

    public void _read (InputStream _stream)
    {
        value = InvalidNameHelper.read (_stream);
    }

    public TypeCode _type ()
    {
        return InvalidNameHelper.type ();
    }

    public void _write (OutputStream _stream)
    {
        // If value is still null, the helper's write throws NullPointerException on
        // value.identifier.
        InvalidNameHelper.write (_stream, value);
    }
}
