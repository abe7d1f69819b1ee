/*
 * Holds an IPMulticastEndpoint reference for out and inout parameters, with _read, _write and
 * _type all delegating to IPMulticastEndpointHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPMulticastEndpointHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until a caller or _read assigns it.
     */
    public IPMulticastEndpoint value;

    public IPMulticastEndpointHolder ()
    {
    }
    public IPMulticastEndpointHolder (IPMulticastEndpoint initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPMulticastEndpointHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPMulticastEndpointHelper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPMulticastEndpointHelper.type ();
    }
}
