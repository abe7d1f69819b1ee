package com.gallerel.corba.IT_ConfigPDK;

/**
 * A named configuration value.
 */
public final class ConfigBinding
    implements org.omg.CORBA.portable.IDLEntity
{
    public String name;
    /**
     * The Any carries its own type, so any kind of configuration value fits.
     */
    public org.omg.CORBA.Any data;

    public ConfigBinding()
    {
    }

    public ConfigBinding(String _name, org.omg.CORBA.Any _data)
    {
        name = _name;
        data = _data;
    }

}
