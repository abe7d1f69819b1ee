package com.gallerel.corba.IT_URL;

/**
 * Wraps a Registry in a public field so it can be passed by reference as an out or inout value.
 * Stream and type work is passed on to RegistryHelper.
 */
public final class RegistryHolder implements org.omg.CORBA.portable.Streamable {
    public Registry value;

    public RegistryHolder() {
    }
    public RegistryHolder(Registry initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        value = RegistryHelper.read(_in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        RegistryHelper.write(_out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return RegistryHelper.type();
    }
}
