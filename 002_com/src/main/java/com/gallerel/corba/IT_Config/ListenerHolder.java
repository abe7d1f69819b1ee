/*
 * Keeps a Listener in the public value field for out and inout use. _read, _write and _type
 * delegate to ListenerHelper, so _read and _write throw MARSHAL.
 */
package com.gallerel.corba.IT_Config;

public final class ListenerHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Listener value;

    public ListenerHolder() {
    }

    public ListenerHolder(Listener value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = ListenerHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        ListenerHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ListenerHelper.type();
    }
}
