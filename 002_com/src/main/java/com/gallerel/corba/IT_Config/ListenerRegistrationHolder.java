/*
 * Holds a ListenerRegistration in the public value field so it can be returned through an out or
 * inout parameter. _read, _write and _type forward to ListenerRegistrationHelper, whose read and
 * write throw MARSHAL.
 */
package com.gallerel.corba.IT_Config;

public final class ListenerRegistrationHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ListenerRegistration value;

    public ListenerRegistrationHolder() {
    }

    public ListenerRegistrationHolder(ListenerRegistration value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = ListenerRegistrationHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        ListenerRegistrationHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ListenerRegistrationHelper.type();
    }
}
