package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for a ServerLocateRequestStatus enum. A null value makes _write throw
 * NullPointerException inside the helper.
 */
public final class ServerLocateRequestStatusHolder
    implements Streamable
{
    /**
     * Constructor
     * Constructs a ServerLocateRequestStatusHolder
     */
    public ServerLocateRequestStatusHolder()
    {
    }

    /**
     * Constructor
     * @param initialValue <code>ServerLocateRequestStatus</code>
     * Constructed with a <code>ServerLocateRequestStatus</code> object
     */
    public ServerLocateRequestStatusHolder(ServerLocateRequestStatus initialValue)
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
        value = ServerLocateRequestStatusHelper.read(i);
    }

    /**
     * <code>_write</code>
     * Write the held value to a
     * <code>org.omg.CORBA.portable.OutputStream</code>
     */
    public void _write(OutputStream o)
    {
        ServerLocateRequestStatusHelper.write(o, value);
    }

    public TypeCode _type()
    {
        // The TypeCode is the enum TypeCode with six labels; IT_ENUM_MAX is not among them.
        return ServerLocateRequestStatusHelper.type();
    }

    public ServerLocateRequestStatus value;
}
