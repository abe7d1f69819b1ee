/*
 * Wraps one AlreadyRegistered in a mutable value field so it can be passed as a Streamable, with
 * reading, writing and the TypeCode all delegated to AlreadyRegisteredHelper.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * AlreadyRegistered user exception.
 *
 * The plugin given by plugin_name is already registered.
 **/


public final class AlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
    public AlreadyRegistered value;

    public AlreadyRegisteredHolder() {}

    public AlreadyRegisteredHolder(AlreadyRegistered initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        // Replaces value with a new exception built from the stream; any previous object is
        // dropped.
        value = AlreadyRegisteredHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        AlreadyRegisteredHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AlreadyRegisteredHelper.type();
    }
}
