/*
 * Wraps a ClientIdentityManager reference in a mutable Streamable so it can be passed as an out or
 * inout argument; _read, _write and _type all delegate to ClientIdentityManagerHelper, so
 * marshalling follows whatever that helper does.
 */
package com.gallerel.corba.IT_GSP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : ClientIdentityManager
 */
public final class ClientIdentityManagerHolder implements Streamable
{
    /**
     * Public and mutable: callers set it before _write and read it after _read; it is null after
     * the no-argument constructor.
     */
    public ClientIdentityManager value;
    
    /**
     * ClientIdentityManagerHolder constructor
     */
    public ClientIdentityManagerHolder()
    {
        this.value = null;
    }

    /**
     * ClientIdentityManagerHolder constructor
     */
    public ClientIdentityManagerHolder(ClientIdentityManager initial)
    {
        this.value = initial;
    }

    /**
     * Read from marshalling stream
     */
    public void _read(InputStream input)
    {
        this.value = ClientIdentityManagerHelper.read(input);
    }

    /**
     * Write to marshalling stream
     */
    public void _write(OutputStream output)
    {
        ClientIdentityManagerHelper.write(output, value);
    }

    /**
     * Return the ClientIdentityManager TypeCode
     */
    public TypeCode _type()
    {
        return ClientIdentityManagerHelper.type();
    }

}
