/*
 * Holds a BiDirInt byte array for out and inout parameters, delegating streaming and typecode to
 * BiDirIntHelper.
 */
package org.omg.GIOP;

import org.omg.CORBA.TypeCode;

public final class BiDirIntHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * After _read this is a new 128-byte array.
     */
    public byte value[] = null;

    public BiDirIntHolder ()
    {
    }

    public BiDirIntHolder (byte[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = BiDirIntHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        BiDirIntHelper.write (o, value);
    }

    public TypeCode _type ()
    {
        return BiDirIntHelper.type ();
    }

}
