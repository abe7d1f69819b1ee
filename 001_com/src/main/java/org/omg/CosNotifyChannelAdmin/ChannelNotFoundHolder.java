/*
 * Holds a ChannelNotFound for out or inout parameters, with streaming and TypeCode lookup going
 * through ChannelNotFoundHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ChannelNotFoundHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ChannelNotFound value;

    public ChannelNotFoundHolder()
    {
    }

    public ChannelNotFoundHolder(ChannelNotFound initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // A read always yields a fresh exception built by the helper and replaces whatever was
        // held.
        value = ChannelNotFoundHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ChannelNotFoundHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ChannelNotFoundHelper.write(_stream, value);
    }
}
