/*
 * Wraps a Disconnected in a mutable value field so it can be passed as an out or inout argument;
 * reading, writing and the type code all delegate to DisconnectedHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class DisconnectedHolder implements Streamable {

    public Disconnected value;
    public DisconnectedHolder() {
    }

    public DisconnectedHolder(Disconnected value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = DisconnectedHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        DisconnectedHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return DisconnectedHelper.type();
    }

}
