/*
 * Carries a ConfigScope through out and inout parameters; _read, _write and _type all defer to
 * ConfigScopeHelper, so the holder itself adds only the mutable value field.
 */
package com.gallerel.corba.IT_CFR;

public final class ConfigScopeHolder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_CFR.ConfigScope value;

    public ConfigScopeHolder() {
    }

    public ConfigScopeHolder(final com.gallerel.corba.IT_CFR.ConfigScope initial) {
        this.value = initial;
    }

    /**
     * Overwrites value with the narrowed reference read from the stream.
     */
    public void _read(final org.omg.CORBA.portable.InputStream i) {
        this.value = com.gallerel.corba.IT_CFR.ConfigScopeHelper.read(i);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.corba.IT_CFR.ConfigScopeHelper.write(o, this.value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_CFR.ConfigScopeHelper.type();
    }
}
