/*
 * Wraps a GroupSequenceProxyPushSupplier reference so it can be passed as an out or inout
 * parameter. Reading, writing and the TypeCode all go through
 * GroupSequenceProxyPushSupplierHelper, so _read narrows the incoming reference and can raise
 * BAD_PARAM.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupSequenceProxyPushSupplierHolder
    implements Streamable
{

    /**
     * Null until assigned; a null reference on the stream narrows to null here.
     */
    public GroupSequenceProxyPushSupplier value;

    public GroupSequenceProxyPushSupplierHolder() {
    }

    public GroupSequenceProxyPushSupplierHolder(GroupSequenceProxyPushSupplier value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = GroupSequenceProxyPushSupplierHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        GroupSequenceProxyPushSupplierHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return GroupSequenceProxyPushSupplierHelper.type();
    }
}
