/*
 * Carries one entry struct for out and inout parameters and hands its streaming and its TypeCode
 * to the struct helper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Java implementation of Holder class for IDL struct "ORBEntry"

public final class ORBEntryHolder
    implements Streamable
{
    /**
     * Null after the no-arg constructor; _read replaces it with a freshly read instance.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORBEntry value;

public ORBEntryHolder()
{
}

public ORBEntryHolder(com.gallerel.corba.IT_IMRAdmin.ORBEntry value)
{
    this.value = value;
}

public void _read(InputStream _in)
{
    value = ORBEntryHelper.read(_in);
}

public TypeCode _type()
{
    return ORBEntryHelper.type();
}

public void _write(OutputStream _out)
{
    ORBEntryHelper.write(_out, value);
}


}
