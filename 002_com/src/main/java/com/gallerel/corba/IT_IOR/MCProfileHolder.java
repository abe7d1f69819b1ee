/*
 * Streamable holder for one MCProfile reference, the out and inout parameter form of the CORBA
 * Java mapping. Every operation forwards to MCProfileHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MCProfileHolder
    implements Streamable
{

    public MCProfile value;

    public MCProfileHolder()
    {
        value = null;
    }

    public MCProfileHolder(MCProfile initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream i)
    {
        value = MCProfileHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        MCProfileHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return MCProfileHelper.type();
    }
}
