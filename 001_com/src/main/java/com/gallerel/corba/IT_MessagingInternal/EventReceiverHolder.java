/*
 * Streamable wrapper so an EventReceiver reference can be an out or inout value. _read stores a
 * reference narrowed by the helper, and _write sends value's reference.
 */
package com.gallerel.corba.IT_MessagingInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventReceiverHolder
implements Streamable {
    public EventReceiver value;

    public EventReceiverHolder() {
    }

    public EventReceiverHolder(EventReceiver eventReceiver) {
        this.value = eventReceiver;
    }

    @Override
    public void _read(InputStream inputStream) {
        this.value = EventReceiverHelper.read(inputStream);
    }

    @Override
    public TypeCode _type() {
        return EventReceiverHelper.type();
    }

    @Override
    public void _write(OutputStream outputStream) {
        EventReceiverHelper.write(outputStream, this.value);
    }
}
