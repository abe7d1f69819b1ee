package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerRequestInterceptorFactory. It is usable only as an in-memory container, since
 * streaming always raises MARSHAL.
 */
public final class ServerRequestInterceptorFactoryHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerRequestInterceptorFactoryHolder
     */
    public ServerRequestInterceptorFactoryHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerRequestInterceptorFactory</code>
     * Constructed with a <code>ServerRequestInterceptorFactory</code> object
     */
    public ServerRequestInterceptorFactoryHolder(ServerRequestInterceptorFactory initialValue)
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
        value = ServerRequestInterceptorFactoryHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        // Delegates to a helper that always throws, whatever the value.
        ServerRequestInterceptorFactoryHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ServerRequestInterceptorFactoryHelper.type();
    }

    public ServerRequestInterceptorFactory value;
}
