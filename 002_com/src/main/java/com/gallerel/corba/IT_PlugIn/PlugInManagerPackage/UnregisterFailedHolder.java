/*
 * Keeps one UnregisterFailed in value so it can be passed as a Streamable, with reading, writing
 * and TypeCode lookup delegated to UnregisterFailedHelper.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * UnregisterFailed user exception
 *
 * The unregister of the plugin given has failed.
 **/


public final class UnregisterFailedHolder implements org.omg.CORBA.portable.Streamable
{
    public UnregisterFailed value;

    public UnregisterFailedHolder() {}

    public UnregisterFailedHolder(UnregisterFailed initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        value = UnregisterFailedHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        // Writes the current value; value must be set first, since the helper reads its
        // plugin_name.
        UnregisterFailedHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UnregisterFailedHelper.type();
    }
}
