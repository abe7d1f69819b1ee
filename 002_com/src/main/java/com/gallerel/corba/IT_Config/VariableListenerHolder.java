/*
 * Keeps a VariableListener in the public value field for out and inout parameters. _read, _write
 * and _type forward to VariableListenerHelper, so _read and _write end in MARSHAL.
 */
package com.gallerel.corba.IT_Config;

public final class VariableListenerHolder
    implements org.omg.CORBA.portable.Streamable
{
    public VariableListener value;

    public VariableListenerHolder() {
    }

    public VariableListenerHolder(VariableListener value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = VariableListenerHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        VariableListenerHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return VariableListenerHelper.type();
    }
}
