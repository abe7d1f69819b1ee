/*
 * Wraps a PullConsumer reference in a mutable value field for out or inout arguments; stream
 * reads, writes and the type code all delegate to PullConsumerHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class PullConsumerHolder implements Streamable {

    public PullConsumer value;
    public PullConsumerHolder() {
    }

    public PullConsumerHolder(PullConsumer value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = PullConsumerHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        PullConsumerHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return PullConsumerHelper.type();
    }

}
