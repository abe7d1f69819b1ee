/*
 * Wraps one InvalidProcessName exception for out or inout use. InvalidProcessNameHelper writes
 * only the repository id, so after _read value is a newly built exception that lacks any reason
 * string the sender set.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the {@link InvalidProcessName} exception.
 */
public final class InvalidProcessNameHolder
    implements org.omg.CORBA.portable.Streamable {
    public InvalidProcessName value;

    public InvalidProcessNameHolder() {
    }

    public InvalidProcessNameHolder(InvalidProcessName initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = InvalidProcessNameHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        InvalidProcessNameHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return InvalidProcessNameHelper.type();
    }
}
