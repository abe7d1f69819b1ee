/*
 * Streamable holder for a single ORBTypeComponent reference in the out and inout parameter style.
 * All three Streamable operations forward to ORBTypeComponentHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ORBTypeComponentHolder
    implements Streamable
{

    public ORBTypeComponent value;

    public ORBTypeComponentHolder()
    {
        value = null;
    }

    public ORBTypeComponentHolder(ORBTypeComponent initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = ORBTypeComponentHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        ORBTypeComponentHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ORBTypeComponentHelper.type();
    }
}
