/*
 * Holds one ConfigBinding for out and inout parameters. _read replaces value with a freshly read
 * struct, and _write sends the current one through ConfigBindingHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigBindingHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConfigBindingHolder() { }

    public ConfigBindingHolder(
        ConfigBinding initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = com.gallerel.corba.IT_ConfigPDK.ConfigBindingHelper.read($input);
    }
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        com.gallerel.corba.IT_ConfigPDK.ConfigBindingHelper.write($output, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_ConfigPDK.ConfigBindingHelper.type();
    }

    /**
     * Must be non-null before _write, because the helper reads its name field.
     */
    public ConfigBinding value;
}
