package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerRequestCallback; streaming it always raises MARSHAL, so it only carries the
 * reference in memory.
 */
public final class ServerRequestCallbackHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerRequestCallbackHolder
     */
    public ServerRequestCallbackHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerRequestCallback</code>
     * Constructed with a <code>ServerRequestCallback</code> object
     */
    public ServerRequestCallbackHolder(ServerRequestCallback initialValue)
    {
        value = initialValue;
    }

    /**
     * <code>_read</code>
     * Read from a <code>org.omg.CORBA.portable.InputStream</code> and
     * assign into the held value
     */
    public void _read(InputStream i)
    {
        value = ServerRequestCallbackHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        // Always throws MARSHAL, whatever the value.
        ServerRequestCallbackHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ServerRequestCallbackHelper.type();
    }

    public ServerRequestCallback value;
}
