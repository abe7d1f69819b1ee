/*
 * Streamable holder for one IORManager reference, the form the CORBA Java mapping uses for out and
 * inout parameters. _read and _write both go through IORManagerHelper, and _type returns that
 * helper's cached TypeCode.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IORManagerHolder
    implements Streamable
{

    public IORManager value;

    public IORManagerHolder()
    {
        value = null;
    }

    public IORManagerHolder(IORManager initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = IORManagerHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        IORManagerHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return IORManagerHelper.type();
    }
}
