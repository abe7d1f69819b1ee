/*
 * Carries one TypedPushConsumer reference so it can be passed as an out or inout argument. _read
 * and _write hand marshalling to TypedPushConsumerHelper, and _read replaces whatever value was
 * held before.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TypedPushConsumerHolder implements Streamable {
    public TypedPushConsumer value;

    public TypedPushConsumerHolder() {
    }

    public TypedPushConsumerHolder(TypedPushConsumer value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = TypedPushConsumerHelper.read(_stream);
    }

    public TypeCode _type() {
        return TypedPushConsumerHelper.type();
    }

    public void _write(OutputStream _stream) {
        TypedPushConsumerHelper.write(_stream, value);
    }
}
