/*
 * Streamable holder that carries a ClientLeaseCallback reference for out and inout parameters.
 * Each stream and TypeCode call is forwarded to ClientLeaseCallbackHelper, so the holder reads,
 * writes and types the reference the same way the helper does.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientLeaseCallbackHolder implements Streamable
{


    /**
     * Null until it is set by a constructor or by _read.
     */
    public ClientLeaseCallback value;


    public ClientLeaseCallbackHolder()
    {
    }


    public ClientLeaseCallbackHolder(ClientLeaseCallback initialValue)
    {
        value = initialValue;
    }


    public void _read(InputStream i)
    {
        // Reads an object reference and narrows it; this can raise BAD_PARAM for an incompatible
        // reference.
        value = ClientLeaseCallbackHelper.read(i);
    }


    public void _write(OutputStream o)
    {
        // Writes the current reference, which may be null, as a generic CORBA Object.
        ClientLeaseCallbackHelper.write(o, value);
    }


    public TypeCode _type()
    {
        return ClientLeaseCallbackHelper.type();
    }
}
