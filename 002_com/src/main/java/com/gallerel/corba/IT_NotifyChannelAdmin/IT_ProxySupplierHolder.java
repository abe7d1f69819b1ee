/*
 * Holds an IT_ProxySupplier reference as an out or inout parameter, delegating streaming and the
 * TypeCode to IT_ProxySupplierHelper, whose narrowing on _read raises BAD_PARAM for a reference of
 * another type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IT_ProxySupplierHolder
    implements Streamable
{

    /**
     * Null until assigned by the constructor or by _read.
     */
    public IT_ProxySupplier value;

    public IT_ProxySupplierHolder() {
    }

    public IT_ProxySupplierHolder(IT_ProxySupplier value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = IT_ProxySupplierHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        IT_ProxySupplierHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return IT_ProxySupplierHelper.type();
    }
}
