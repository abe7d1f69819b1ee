/*
 * Holds one ForwardingState in a public value field for out and inout arguments. Stream reads,
 * writes and the TypeCode all come from ForwardingStateHelper, so the encoding matches the
 * helper's.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ForwardingStateHolder implements Streamable {
    public ForwardingStateHolder() {}

    public ForwardingStateHolder(ForwardingState value) {
        this.value = value;
    }

    public ForwardingState value;
    public void _read(InputStream _stream) {
        value = ForwardingStateHelper.read(_stream);
    }

    public TypeCode _type() {
        return ForwardingStateHelper.type();
    }

    public void _write(OutputStream _stream) {
        ForwardingStateHelper.write(_stream,value);
    }
}
