/*
 * Holds an IPTransport reference for out and inout parameters, delegating streaming and typing to
 * IPTransportHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPTransportHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read replaces it.
     */
    public IPTransport value;

    public IPTransportHolder ()
    {
    }
    public IPTransportHolder (IPTransport initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPTransportHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPTransportHelper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPTransportHelper.type ();
    }
}
