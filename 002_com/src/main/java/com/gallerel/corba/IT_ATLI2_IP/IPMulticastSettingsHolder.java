/*
 * Holds an IPMulticastSettings reference for out and inout parameters, with _read, _write and
 * _type all delegating to IPMulticastSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPMulticastSettingsHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until a caller or _read assigns it.
     */
    public IPMulticastSettings value;

    public IPMulticastSettingsHolder ()
    {
    }
    public IPMulticastSettingsHolder (IPMulticastSettings initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPMulticastSettingsHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPMulticastSettingsHelper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPMulticastSettingsHelper.type ();
    }
}
