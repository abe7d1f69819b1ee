/*
 * Streamable wrapper around one mutable POARegistry reference; _read, _write and _type all
 * delegate to POARegistryHelper, so its stream format and TypeCode match the helper's.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POARegistryHolder
    implements Streamable
{
    public POARegistry value;

    public POARegistryHolder()
    {
    }

    public POARegistryHolder(POARegistry poaregistry)
    {
        value = poaregistry;
    }

    public void _read(InputStream inputstream)
    {
        value = POARegistryHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        POARegistryHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return POARegistryHelper.type();
    }
}
