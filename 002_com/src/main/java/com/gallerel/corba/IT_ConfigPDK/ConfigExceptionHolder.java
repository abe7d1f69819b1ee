/*
 * Holds a ConfigException for out and inout parameters. _read replaces value with a new exception
 * read by ConfigExceptionHelper, and _write sends the ID plus the reason.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigExceptionHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConfigExceptionHolder() { }

    public ConfigExceptionHolder(
        ConfigException initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = com.gallerel.corba.IT_ConfigPDK.ConfigExceptionHelper.read($input);
    }
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        com.gallerel.corba.IT_ConfigPDK.ConfigExceptionHelper.write($output, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_ConfigPDK.ConfigExceptionHelper.type();
    }

    /**
     * Must be non-null before _write, which reads its reason field.
     */
    public ConfigException value;
}
