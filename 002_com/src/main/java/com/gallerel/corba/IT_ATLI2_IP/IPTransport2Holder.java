/*
 * Holds an IPTransport2 reference for out and inout parameters, delegating streaming and typing to
 * IPTransport2Helper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPTransport2Holder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read replaces it.
     */
    public IPTransport2 value;

    public IPTransport2Holder ()
    {
    }
    public IPTransport2Holder (IPTransport2 initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPTransport2Helper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPTransport2Helper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPTransport2Helper.type ();
    }
}
