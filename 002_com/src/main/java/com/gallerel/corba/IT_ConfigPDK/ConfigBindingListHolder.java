/*
 * Holds a ConfigBinding[] for out and inout parameters. Each call delegates to
 * ConfigBindingListHelper, so _read swaps in a new array rather than filling the old one.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigBindingListHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConfigBindingListHolder() { }

    public ConfigBindingListHolder(
        ConfigBinding[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = com.gallerel.corba.IT_ConfigPDK.ConfigBindingListHelper.read($input);
    }
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        com.gallerel.corba.IT_ConfigPDK.ConfigBindingListHelper.write($output, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_ConfigPDK.ConfigBindingListHelper.type();
    }

    /**
     * Null until assigned or read. _write needs it to be non-null.
     */
    public ConfigBinding[] value;
}
