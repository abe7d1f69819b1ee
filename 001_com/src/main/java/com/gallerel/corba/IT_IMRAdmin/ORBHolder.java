/*
 * Wraps one "ORB" reference so it can be passed through out and inout parameters, with streaming
 * and the TypeCode handled by the interface helper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Java implementation of Holder class for IDL interface "ORB"

public final class ORBHolder
    implements Streamable
{
    public com.gallerel.corba.IT_IMRAdmin.ORB value;

public ORBHolder()
{
}

public ORBHolder(com.gallerel.corba.IT_IMRAdmin.ORB value)
{
    this.value = value;
}

public void _read(InputStream _in)
{
    // The helper narrows whatever the stream yields, so a nil reference leaves value null.
    value = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(_in);
}

public TypeCode _type()
{
    return com.gallerel.corba.IT_IMRAdmin.ORBHelper.type();
}

public void _write(OutputStream _out)
{
    com.gallerel.corba.IT_IMRAdmin.ORBHelper.write(_out, value);
}


}
