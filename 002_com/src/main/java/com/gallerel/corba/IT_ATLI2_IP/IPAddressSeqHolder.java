/*
 * Holds an IPAddress array for out and inout parameters, reading, writing and typing it through
 * IPAddressSeqHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPAddressSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null unless set; _read replaces the whole array rather than filling it in place.
     */
    public IPAddress[] value;

    public IPAddressSeqHolder ()
    {
    }
    public IPAddressSeqHolder (IPAddress[] initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPAddressSeqHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPAddressSeqHelper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPAddressSeqHelper.type ();
    }
}
