/*
 * Streamable wrapper for one LoadFailed, with all marshalling and the TypeCode delegated to
 * LoadFailedHelper.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * LoadFailed user exception.
 *
 * The plugin given by plugin_name could not be loaded.
 */


public final class LoadFailedHolder implements org.omg.CORBA.portable.Streamable
{
    public LoadFailed value;

    public LoadFailedHolder() {}

    public LoadFailedHolder(LoadFailed initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        // Replaces value with a fresh LoadFailed carrying both plugin_name and reason from the
        // stream.
        value = LoadFailedHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        LoadFailedHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return LoadFailedHelper.type();
    }
}
