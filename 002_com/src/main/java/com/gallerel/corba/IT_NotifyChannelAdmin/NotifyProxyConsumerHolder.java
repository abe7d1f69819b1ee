/*
 * Wraps a NotifyProxyConsumer reference in a mutable holder for out and inout parameters; _read,
 * _write and _type delegate entirely to NotifyProxyConsumerHelper, so both agree on wire format
 * and TypeCode.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class NotifyProxyConsumerHolder
    implements Streamable
{
    public NotifyProxyConsumer value;

    public NotifyProxyConsumerHolder()
    {
    }

    public NotifyProxyConsumerHolder(NotifyProxyConsumer initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream stream)
    {
        value = NotifyProxyConsumerHelper.read(stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream stream)
    {
        NotifyProxyConsumerHelper.write(stream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NotifyProxyConsumerHelper.type();
    }
}
