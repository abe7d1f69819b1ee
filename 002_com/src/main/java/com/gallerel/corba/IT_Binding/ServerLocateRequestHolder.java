package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerLocateRequest. Both _read and _write always end in MARSHAL through the
 * helper, so only the value field and _type are usable.
 */
public final class ServerLocateRequestHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerLocateRequestHolder
     */
    public ServerLocateRequestHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerLocateRequest</code>
     * Constructed with a <code>ServerLocateRequest</code> object
     */
    public ServerLocateRequestHolder(ServerLocateRequest initialValue)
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
        value = ServerLocateRequestHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        ServerLocateRequestHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // Works even though streaming fails, because the TypeCode is built without marshaling.
        return ServerLocateRequestHelper.type();
    }

    public ServerLocateRequest value;
}
