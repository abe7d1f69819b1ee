/*
 * Holds a POARegistry for out and inout parameters. _read, _write and _type all delegate to
 * POARegistryHelper, so reading replaces value with a narrowed reference.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POARegistryHolder
    implements Streamable
{
    /**
     * Starts null when the no-argument constructor is used.
     */
    public POARegistry value;

    public POARegistryHolder ()
    {
    }

    public POARegistryHolder (POARegistry value)
    {
        this.value = value;
    }

    public void _read (InputStream _stream)
    {
        value = POARegistryHelper.read(_stream);
    }

    public TypeCode _type ()
    {
        return POARegistryHelper.type();
    }

    public void _write (OutputStream _stream)
    {
        POARegistryHelper.write(_stream,value);
    }
}
