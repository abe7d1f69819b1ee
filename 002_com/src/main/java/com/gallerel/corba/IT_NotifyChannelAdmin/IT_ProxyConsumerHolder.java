/*
 * Holds an IT_ProxyConsumer reference as an out or inout parameter, delegating streaming and the
 * TypeCode to IT_ProxyConsumerHelper, whose narrowing on _read raises BAD_PARAM for a reference of
 * another type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IT_ProxyConsumerHolder
    implements Streamable
{

    /**
     * Null until assigned by the constructor or by _read.
     */
    public IT_ProxyConsumer value;

    public IT_ProxyConsumerHolder() {
    }

    public IT_ProxyConsumerHolder(IT_ProxyConsumer value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = IT_ProxyConsumerHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        IT_ProxyConsumerHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return IT_ProxyConsumerHelper.type();
    }
}
