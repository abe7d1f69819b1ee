/*
 * Holds a ConfigContext reference for out and inout parameters. _type works, but _read and _write
 * delegate to helper methods that always throw MARSHAL.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigContextHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConfigContextHolder() { }

    public ConfigContextHolder(
        ConfigContext initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = com.gallerel.corba.IT_ConfigPDK.ConfigContextHelper.read($input);
    }
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        com.gallerel.corba.IT_ConfigPDK.ConfigContextHelper.write($output, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_ConfigPDK.ConfigContextHelper.type();
    }

    /**
     * Can only be set through the constructor or by direct assignment, because _read cannot
     * complete.
     */
    public ConfigContext value;
}
