/*
 * Holds a StateChange in a mutable Streamable whose _read, _write and _type go through
 * StateChangeHelper; the no-argument constructor leaves value null.
 */
package org.omg.DsLogNotification;

public final class StateChangeHolder implements org.omg.CORBA.portable.Streamable {
    public StateChange value = null;
    public StateChangeHolder()
    {
    }
    public StateChangeHolder(StateChange initialValue) {
        value = initialValue;
    }
    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = StateChangeHelper.read(_stream);
    }
    public org.omg.CORBA.TypeCode _type() {
        return StateChangeHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        StateChangeHelper.write(_stream,value);
    }
}
