/*
 * Stores a GroupSequencePushConsumer reference in a mutable field for out and inout parameters,
 * and uses GroupSequencePushConsumerHelper to read, write and report the TypeCode.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupSequencePushConsumerHolder implements Streamable {
    public GroupSequencePushConsumer value;

    public GroupSequencePushConsumerHolder() {
    }

    public GroupSequencePushConsumerHolder(GroupSequencePushConsumer groupsequencepushconsumer) {
        value = groupsequencepushconsumer;
    }

    public void _read(InputStream inputstream) {
        value = GroupSequencePushConsumerHelper.read(inputstream);
    }

    public TypeCode _type() {
        return GroupSequencePushConsumerHelper.type();
    }

    public void _write(OutputStream outputstream) {
        GroupSequencePushConsumerHelper.write(outputstream, value);
    }
}
