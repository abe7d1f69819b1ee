/*
 * Streamable holder that carries a ClientLeaseAgent for out and inout parameters. Its stream
 * methods delegate to ClientLeaseAgentHelper, so they inherit that helper's MARSHAL failure.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientLeaseAgentHolder implements Streamable
{


    /**
     * May be null when the holder is built with the no-argument constructor.
     */
    public ClientLeaseAgent value;


    public ClientLeaseAgentHolder()
    {
    }


    public ClientLeaseAgentHolder(ClientLeaseAgent initialValue)
    {
        value = initialValue;
    }


    public void _read(InputStream i)
    {
        // Always throws MARSHAL, because the helper's read does not support this type.
        value = ClientLeaseAgentHelper.read(i);
    }


    public void _write(OutputStream o)
    {
        // Always throws MARSHAL, because the helper's write does not support this type.
        ClientLeaseAgentHelper.write(o, value);
    }


    public TypeCode _type()
    {
        return ClientLeaseAgentHelper.type();
    }
}
