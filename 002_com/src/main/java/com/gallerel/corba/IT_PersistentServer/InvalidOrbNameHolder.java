/*
 * Wraps one InvalidOrbName exception for out or inout use. The helper streams only its repository
 * id, so _read always yields a fresh exception without the sender's reason text.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the {@link InvalidOrbName} exception.
 */
public final class InvalidOrbNameHolder
    implements org.omg.CORBA.portable.Streamable {
    public InvalidOrbName value;

    public InvalidOrbNameHolder() {
    }

    public InvalidOrbNameHolder(InvalidOrbName initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = InvalidOrbNameHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        InvalidOrbNameHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return InvalidOrbNameHelper.type();
    }
}
