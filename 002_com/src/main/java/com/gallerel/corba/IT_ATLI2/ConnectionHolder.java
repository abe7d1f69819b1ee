/*
 * Streamable box for a Connection, passed where an operation must read or replace the caller's
 * Connection; the public value field is its only state. Every method forwards to ConnectionHelper,
 * so _read and _write throw MARSHAL.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConnectionHolder
    implements Streamable
{

    public Connection value;

    public ConnectionHolder()
    {
    }

    public ConnectionHolder(Connection value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        value = ConnectionHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        ConnectionHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return ConnectionHelper.type();
    }
}
