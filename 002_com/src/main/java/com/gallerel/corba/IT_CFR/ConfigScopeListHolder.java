/*
 * Carries a ConfigScope array for out and inout parameters: _read replaces value with a sequence
 * decoded by ConfigScopeListHelper, _write sends the current value, and _type reports the alias
 * TypeCode.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of type "ConfigScopeList"
 */
public final class ConfigScopeListHolder implements org.omg.CORBA.portable.Streamable
{
    public ConfigScope[] value;
    public ConfigScopeListHolder() {}
    public ConfigScopeListHolder(ConfigScope[] _value)
    {
        this.value = _value;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ConfigScopeListHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ConfigScopeListHelper.write(out,value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return ConfigScopeListHelper.type();
    }
}
