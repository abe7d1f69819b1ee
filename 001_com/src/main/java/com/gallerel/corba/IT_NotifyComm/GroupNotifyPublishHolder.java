/*
 * Holds a GroupNotifyPublish reference in a public value field so it can act as an out or inout
 * parameter; reading, writing and the TypeCode all go through GroupNotifyPublishHelper.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupNotifyPublishHolder implements Streamable {
    public GroupNotifyPublish value;

    public GroupNotifyPublishHolder() {
    }

    public GroupNotifyPublishHolder(GroupNotifyPublish groupnotifypublish) {
        value = groupnotifypublish;
    }

    public void _read(InputStream inputstream) {
        value = GroupNotifyPublishHelper.read(inputstream);
    }

    public TypeCode _type() {
        return GroupNotifyPublishHelper.type();
    }

    public void _write(OutputStream outputstream) {
        GroupNotifyPublishHelper.write(outputstream, value);
    }
}
