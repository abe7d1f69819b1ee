/*
 * Holds an array of "ORB" references for out and inout parameters and hands its streaming and
 * TypeCode to the list helper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Java implementation of Holder class for IDL sequence "ORBList"

public final class ORBListHolder
    implements Streamable
{
    /**
     * Null until set; each _read replaces it with a whole new array.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORB[] value;

public ORBListHolder()
{
}

public ORBListHolder(com.gallerel.corba.IT_IMRAdmin.ORB[] value)
{
    this.value = value;
}

public void _read(InputStream _in)
{
    value = ORBListHelper.read(_in);
}

public TypeCode _type()
{
    return ORBListHelper.type();
}

public void _write(OutputStream _out)
{
    ORBListHelper.write(_out, value);
}


}
