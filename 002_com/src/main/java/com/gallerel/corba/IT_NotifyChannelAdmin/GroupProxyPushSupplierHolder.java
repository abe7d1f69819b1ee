/*
 * Lets a GroupProxyPushSupplier reference travel as an out or inout parameter. _read goes through
 * the helper's narrow path, so a reference of the wrong type raises BAD_PARAM instead of being
 * stored.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupProxyPushSupplierHolder
    implements Streamable
{

    /**
     * Null until set; a null reference read from the stream also stays null.
     */
    public GroupProxyPushSupplier value;

    public GroupProxyPushSupplierHolder() {
    }

    public GroupProxyPushSupplierHolder(GroupProxyPushSupplier value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = GroupProxyPushSupplierHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        GroupProxyPushSupplierHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return GroupProxyPushSupplierHelper.type();
    }
}
