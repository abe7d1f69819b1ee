/*
 * Carries a ProxyConsumerInfo struct in a mutable value field for out and inout arguments; stream
 * reads and writes and the TypeCode all come from ProxyConsumerInfoHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class ProxyConsumerInfoHolder
    implements Streamable
{
    public ProxyConsumerInfo value;

    public ProxyConsumerInfoHolder()
    {
    }

    public ProxyConsumerInfoHolder(ProxyConsumerInfo initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream stream)
    {
        value = ProxyConsumerInfoHelper.read(stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream stream)
    {
        ProxyConsumerInfoHelper.write(stream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyConsumerInfoHelper.type();
    }
}
