/*
 * Keeps a ListenerTargetRange in the public value field for out and inout use. _read replaces
 * value with an instance chosen by from_int, _write sends its int, and _type returns the enum
 * TypeCode.
 */
package com.gallerel.corba.IT_Config;

public final class ListenerTargetRangeHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ListenerTargetRange value;

    public ListenerTargetRangeHolder() {
    }

    public ListenerTargetRangeHolder(ListenerTargetRange value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = ListenerTargetRangeHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        ListenerTargetRangeHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ListenerTargetRangeHelper.type();
    }
}
