/*
 * Streamable holder for a single MCProfileFactory reference, as used for out and inout parameters
 * in the CORBA Java mapping. All streaming and the TypeCode come from MCProfileFactoryHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MCProfileFactoryHolder
    implements Streamable
{

    public MCProfileFactory value;

    public MCProfileFactoryHolder()
    {
        value = null;
    }

    public MCProfileFactoryHolder(MCProfileFactory initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = MCProfileFactoryHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        // The current value is handed over as is, including when it is still null.
        MCProfileFactoryHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return MCProfileFactoryHelper.type();
    }
}
