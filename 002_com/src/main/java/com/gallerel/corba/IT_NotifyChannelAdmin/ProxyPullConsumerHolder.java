/*
 * Gives a ProxyPullConsumer reference a mutable slot for out and inout arguments; _read, _write
 * and _type defer to ProxyPullConsumerHelper, which keeps the holder's marshalling in line with
 * the helper's.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class ProxyPullConsumerHolder
    implements Streamable
{
    public ProxyPullConsumer value;

    public ProxyPullConsumerHolder()
    {
    }

    public ProxyPullConsumerHolder(ProxyPullConsumer initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream stream)
    {
        value = ProxyPullConsumerHelper.read(stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream stream)
    {
        ProxyPullConsumerHelper.write(stream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyPullConsumerHelper.type();
    }
}
