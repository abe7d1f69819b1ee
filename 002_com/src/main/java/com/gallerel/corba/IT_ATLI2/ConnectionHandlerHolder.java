package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for ConnectionHandler out/inout parameters; value is null until set or read.
 */
public final class ConnectionHandlerHolder
    implements Streamable
{

    public ConnectionHandler value;

    public ConnectionHandlerHolder()
    {
    }

    public ConnectionHandlerHolder(ConnectionHandler value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        // Always throws MARSHAL through the helper, leaving value unchanged.
        value = ConnectionHandlerHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        // Always throws MARSHAL through the helper.
        ConnectionHandlerHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return ConnectionHandlerHelper.type();
    }
}
