/*
 * Wraps an IPAddress in a mutable holder for CORBA out and inout parameters, passing stream and
 * type work to IPAddressHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPAddressHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read replaces it with whatever IPAddressHelper.read
     * yields.
     */
    public IPAddress value;

    public IPAddressHolder ()
    {
    }
    public IPAddressHolder (IPAddress initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPAddressHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPAddressHelper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPAddressHelper.type ();
    }
}
