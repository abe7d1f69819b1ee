/*
 * Keeps a Configuration reference in the public value field for out and inout parameters. Its
 * _read, _write and _type delegate to ConfigurationHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_Config;

public final class ConfigurationHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Configuration value;

    public ConfigurationHolder() {
    }

    public ConfigurationHolder(Configuration value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = ConfigurationHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        ConfigurationHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ConfigurationHelper.type();
    }
}
