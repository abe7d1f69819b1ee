/*
 * Holds a ConfigPlugIn reference for out and inout parameters. _type returns the cached interface
 * TypeCode, while _read and _write reach helper methods that throw MARSHAL.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigPlugInHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConfigPlugInHolder() { }

    public ConfigPlugInHolder(
        ConfigPlugIn initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = com.gallerel.corba.IT_ConfigPDK.ConfigPlugInHelper.read($input);
    }
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        com.gallerel.corba.IT_ConfigPDK.ConfigPlugInHelper.write($output, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_ConfigPDK.ConfigPlugInHelper.type();
    }

    /**
     * Null until assigned, since no stream read can fill it.
     */
    public ConfigPlugIn value;
}
