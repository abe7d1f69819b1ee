/*
 * Holder for passing ConnectionAlreadyActive as an out or inout parameter. Every stream operation
 * and the TypeCode come from ConnectionAlreadyActiveHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ConnectionAlreadyActiveHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConnectionAlreadyActive value;

    public ConnectionAlreadyActiveHolder()
    {
    }

    public ConnectionAlreadyActiveHolder(ConnectionAlreadyActive initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ConnectionAlreadyActiveHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ConnectionAlreadyActiveHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        // Only the repository id is written, so any reason text in the held exception is not sent.
        ConnectionAlreadyActiveHelper.write(_stream, value);
    }
}
