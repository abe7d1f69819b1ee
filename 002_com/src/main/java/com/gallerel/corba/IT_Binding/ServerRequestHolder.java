package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerRequest; its streaming methods always end in MARSHAL.
 */
public final class ServerRequestHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerRequestHolder
     */
    public ServerRequestHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerRequest</code>
     * Constructed with a <code>ServerRequest</code> object
     */
    public ServerRequestHolder(ServerRequest initialValue)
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
        value = ServerRequestHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        ServerRequestHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // Returns the shared cached TypeCode from the helper.
        return ServerRequestHelper.type();
    }

    public ServerRequest value;
}
