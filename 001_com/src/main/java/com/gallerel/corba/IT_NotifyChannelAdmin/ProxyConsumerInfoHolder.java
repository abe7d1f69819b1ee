/*
 * Boxes one ProxyConsumerInfo struct for out or inout parameters, and hands its marshalling and
 * TypeCode to ProxyConsumerInfoHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class ProxyConsumerInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set; _read replaces it with a newly built struct.
     */
    public ProxyConsumerInfo value;

    public ProxyConsumerInfoHolder()
    {
    }

    public
    ProxyConsumerInfoHolder(ProxyConsumerInfo value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ProxyConsumerInfoHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyConsumerInfoHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ProxyConsumerInfoHelper.write(_stream, value);
    }
}
