/*
 * Keeps a ConfigList String[] in the public value field for out and inout use. _read replaces
 * value with ConfigListHelper.read, _write sends value through ConfigListHelper.write, and _type
 * returns ConfigListHelper's TypeCode.
 */
package com.gallerel.corba.IT_Config;

public final class ConfigListHolder
    implements org.omg.CORBA.portable.Streamable
{
    public String[] value;

    public ConfigListHolder() {
    }

    public ConfigListHolder(String[] value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = ConfigListHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        ConfigListHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ConfigListHelper.type();
    }
}
