/*
 * Boxes one ProxyPushConsumer reference so it can be passed as an out or inout parameter, and
 * hands its marshalling and TypeCode to ProxyPushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class ProxyPushConsumerHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until _read or the caller sets it.
     */
    public ProxyPushConsumer value;

    public ProxyPushConsumerHolder()
    {
    }

    public
    ProxyPushConsumerHolder(ProxyPushConsumer value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ProxyPushConsumerHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyPushConsumerHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ProxyPushConsumerHelper.write(_stream, value);
    }
}
