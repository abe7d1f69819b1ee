/*
 * Mutable box for an AlreadyConnected where CORBA needs an out or inout slot. _read and _write
 * pass straight to the helper, so the wire form is only the repository id, and _type reports the
 * helper's cached typecode.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AlreadyConnectedHolder implements Streamable
{
    public AlreadyConnected value;

    public AlreadyConnectedHolder() 
    {
    }

    public AlreadyConnectedHolder(AlreadyConnected value) 
    {
        this.value = value;
    }

    public void _read(InputStream in) 
    {
        value = AlreadyConnectedHelper.read(in);
    }

    public void _write(OutputStream out) 
    {
        AlreadyConnectedHelper.write(out, value);
    }

    public TypeCode _type() 
    {
        return AlreadyConnectedHelper.type();
    }
}
