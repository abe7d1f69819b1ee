/*
 * Streamable wrapper around one DatagramEndpointHandler in the public value field, for parameters
 * passed by reference; it may start empty or with a given value. All three methods delegate to
 * DatagramEndpointHandlerHelper, so _type yields that helper's cached TypeCode while _read and
 * _write throw MARSHAL.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DatagramEndpointHandlerHolder
    implements Streamable
{

    public DatagramEndpointHandler value;

    public DatagramEndpointHandlerHolder()
    {
    }

    public DatagramEndpointHandlerHolder(DatagramEndpointHandler value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        value = DatagramEndpointHandlerHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        DatagramEndpointHandlerHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return DatagramEndpointHandlerHelper.type();
    }
}
