/*
 * Carrier for a single DatagramEndpoint in a public value field, letting an operation hand back or
 * replace an endpoint reference. _read, _write and _type call DatagramEndpointHelper, so the
 * stream methods throw MARSHAL while _type returns the helper's shared TypeCode.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DatagramEndpointHolder
    implements Streamable
{

    public DatagramEndpoint value;

    public DatagramEndpointHolder()
    {
    }

    public DatagramEndpointHolder(DatagramEndpoint value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        value = DatagramEndpointHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        DatagramEndpointHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return DatagramEndpointHelper.type();
    }
}
