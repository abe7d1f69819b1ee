package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerLocateRequestData, so it can be passed as an out or inout parameter. The
 * value field starts null with the no-argument constructor, and _read replaces it on each call.
 */
public final class ServerLocateRequestDataHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerLocateRequestDataHolder
     */
    public ServerLocateRequestDataHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerLocateRequestData</code>
     * Constructed with a <code>ServerLocateRequestData</code> object
     */
    public ServerLocateRequestDataHolder(ServerLocateRequestData initialValue)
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
        value = ServerLocateRequestDataHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        // Only delegates to the helper, so a null value is written or rejected exactly as the
        // helper handles it.
        ServerLocateRequestDataHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // Returns the helper's cached TypeCode, so every holder shares one instance.
        return ServerLocateRequestDataHelper.type();
    }

    public ServerLocateRequestData value;
}
