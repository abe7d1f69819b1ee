package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerRequestInterceptor; _read and _write always raise MARSHAL through the helper.
 */
public final class ServerRequestInterceptorHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerRequestInterceptorHolder
     */
    public ServerRequestInterceptorHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerRequestInterceptor</code>
     * Constructed with a <code>ServerRequestInterceptor</code> object
     */
    public ServerRequestInterceptorHolder(ServerRequestInterceptor initialValue)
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
        value = ServerRequestInterceptorHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        ServerRequestInterceptorHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // Works without marshaling, returning the helper's cached TypeCode.
        return ServerRequestInterceptorHelper.type();
    }

    public ServerRequestInterceptor value;
}
