/*
 * Holds an entry array for out and inout parameters and passes reads, writes and the TypeCode
 * request to the list helper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Java implementation of Holder class for IDL sequence "ORBEntryList"

public final class ORBEntryListHolder
    implements Streamable
{
    /**
     * _read swaps in a new array sized from the stream rather than filling the existing one.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORBEntry[] value;

public ORBEntryListHolder()
{
}

public ORBEntryListHolder(com.gallerel.corba.IT_IMRAdmin.ORBEntry[] value)
{
    this.value = value;
}

public void _read(InputStream _in)
{
    value = ORBEntryListHelper.read(_in);
}

public TypeCode _type()
{
    return ORBEntryListHelper.type();
}

public void _write(OutputStream _out)
{
    ORBEntryListHelper.write(_out, value);
}


}
