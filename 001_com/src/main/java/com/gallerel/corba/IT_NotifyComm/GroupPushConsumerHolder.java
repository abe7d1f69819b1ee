/*
 * Carries a GroupPushConsumer reference for out and inout parameters. The _read, _write and _type
 * methods hand the value to GroupPushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupPushConsumerHolder implements Streamable {
    public GroupPushConsumer value;

    public GroupPushConsumerHolder() {
    }

    public GroupPushConsumerHolder(GroupPushConsumer grouppushconsumer) {
        value = grouppushconsumer;
    }

    public void _read(InputStream inputstream) {
        value = GroupPushConsumerHelper.read(inputstream);
    }

    public TypeCode _type() {
        return GroupPushConsumerHelper.type();
    }

    public void _write(OutputStream outputstream) {
        GroupPushConsumerHelper.write(outputstream, value);
    }
}
