/*
 * Streamable holder for one ORBTypeComponentFactory reference, used for out and inout parameters.
 * _read, _write and _type delegate to ORBTypeComponentFactoryHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ORBTypeComponentFactoryHolder
    implements Streamable
{

    /**
     * Public so callers can set it before _write and read it after _read; it is null when built
     * with the no-argument constructor.
     */
    public ORBTypeComponentFactory value;

    public ORBTypeComponentFactoryHolder()
    {
        value = null;
    }

    public ORBTypeComponentFactoryHolder(ORBTypeComponentFactory initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = ORBTypeComponentFactoryHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        ORBTypeComponentFactoryHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ORBTypeComponentFactoryHelper.type();
    }
}
