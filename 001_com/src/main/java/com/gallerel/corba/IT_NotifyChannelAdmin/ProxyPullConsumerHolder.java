/*
 * Boxes one ProxyPullConsumer reference so it can be passed as an out or inout parameter, and
 * hands its marshalling and TypeCode to ProxyPullConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class ProxyPullConsumerHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until _read or the caller sets it.
     */
    public ProxyPullConsumer value;

    public ProxyPullConsumerHolder()
    {
    }

    public
    ProxyPullConsumerHolder(ProxyPullConsumer value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ProxyPullConsumerHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyPullConsumerHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ProxyPullConsumerHelper.write(_stream, value);
    }
}
