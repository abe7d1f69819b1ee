/*
 * Wraps a ClientType for out or inout parameters and forwards reads, writes and TypeCode lookup to
 * ClientTypeHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ClientTypeHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ClientType value;

    public ClientTypeHolder()
    {
    }

    public ClientTypeHolder(ClientType initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ClientTypeHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ClientTypeHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        // value must be set first, because the helper calls value() on it.
        ClientTypeHelper.write(_stream, value);
    }
}
