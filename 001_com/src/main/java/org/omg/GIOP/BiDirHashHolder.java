/*
 * Holds a BiDirHash byte array for out and inout parameters, and delegates streaming and its
 * typecode to BiDirHashHelper.
 */
package org.omg.GIOP;

import org.omg.CORBA.TypeCode;

public final class BiDirHashHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Replaced by _read with a fresh 20-byte array.
     */
    public byte value[] = null;

    public BiDirHashHolder ()
    {
    }

    public BiDirHashHolder (byte[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = BiDirHashHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        BiDirHashHelper.write (o, value);
    }

    public TypeCode _type ()
    {
        return BiDirHashHelper.type ();
    }

}
