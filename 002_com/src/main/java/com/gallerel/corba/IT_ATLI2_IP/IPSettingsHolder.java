/*
 * Holds an IPSettings reference for out and inout parameters, delegating streaming and typing to
 * IPSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.TypeCode;

final public class IPSettingsHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read replaces it.
     */
    public IPSettings value;

    public IPSettingsHolder ()
    {
    }
    public IPSettingsHolder (IPSettings initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = IPSettingsHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        IPSettingsHelper.write (out,value);
    }
    public TypeCode _type ()
    {
        return IPSettingsHelper.type ();
    }
}
