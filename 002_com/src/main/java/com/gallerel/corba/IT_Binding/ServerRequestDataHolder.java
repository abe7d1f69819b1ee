package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerRequestData. _read and _write always raise MARSHAL through the helper.
 */
public final class ServerRequestDataHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerRequestDataHolder
     */
    public ServerRequestDataHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerRequestData</code>
     * Constructed with a <code>ServerRequestData</code> object
     */
    public ServerRequestDataHolder(ServerRequestData initialValue)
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
        value = ServerRequestDataHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        ServerRequestDataHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // Usable without marshaling, unlike _read and _write.
        return ServerRequestDataHelper.type();
    }

    public ServerRequestData value;
}
