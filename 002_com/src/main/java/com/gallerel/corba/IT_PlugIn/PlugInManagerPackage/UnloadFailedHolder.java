/*
 * Streamable holder for one UnloadFailed; value is public and reassignable, and all marshalling
 * goes through UnloadFailedHelper.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * UnloadFailed user exception
 *
 * The plugin given by plugin_name could not be unloaded.
 **/


public final class UnloadFailedHolder implements org.omg.CORBA.portable.Streamable
{
    public UnloadFailed value;

    public UnloadFailedHolder() {}

    public UnloadFailedHolder(UnloadFailed initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        // The previous value is replaced, not updated, by the exception read from the stream.
        value = UnloadFailedHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        UnloadFailedHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UnloadFailedHelper.type();
    }
}
