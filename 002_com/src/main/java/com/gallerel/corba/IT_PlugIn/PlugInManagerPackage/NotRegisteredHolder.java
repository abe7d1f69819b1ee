/*
 * Lets a NotRegistered be passed as a Streamable by keeping it in value and handing reading,
 * writing and TypeCode lookup to NotRegisteredHelper.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * NotRegistered user exception.
 *
 * The plugin given by plugin_name is not registered
 **/


public final class NotRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
    public NotRegistered value;

    public NotRegisteredHolder() {}

    public NotRegisteredHolder(NotRegistered initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        value = NotRegisteredHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        // Marshals the current value; a null value fails when the helper reads its plugin_name.
        NotRegisteredHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NotRegisteredHelper.type();
    }
}
