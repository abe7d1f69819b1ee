/*
 * Wraps one observer reference so it can pass through out and inout parameters; _read, _write and
 * _type all go through the observer helper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

// Java implementation of Holder class for IDL interface "ORBObserver"

public final class ORBObserverHolder
    implements Streamable
{
    /**
     * Null after the no-arg constructor. _write sends whatever is here, and _read replaces it with
     * the narrowed reference from the stream.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORBObserver value;

public ORBObserverHolder()
{
}

public ORBObserverHolder(com.gallerel.corba.IT_IMRAdmin.ORBObserver value)
{
    this.value = value;
}

public void _read(InputStream _in)
{
    value = com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.read(_in);
}

public TypeCode _type()
{
    return com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.type();
}

public void _write(OutputStream _out)
{
    com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.write(_out, value);
}


}
