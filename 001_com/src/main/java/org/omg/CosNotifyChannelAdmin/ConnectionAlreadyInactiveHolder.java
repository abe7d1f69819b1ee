/*
 * Holder that lets ConnectionAlreadyInactive travel as an out or inout parameter, delegating
 * stream work and the TypeCode to ConnectionAlreadyInactiveHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ConnectionAlreadyInactiveHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConnectionAlreadyInactive value;

    public ConnectionAlreadyInactiveHolder()
    {
    }

    public ConnectionAlreadyInactiveHolder(ConnectionAlreadyInactive initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ConnectionAlreadyInactiveHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ConnectionAlreadyInactiveHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        // Only the repository id reaches the stream, so a reason given to the held exception is
        // lost.
        ConnectionAlreadyInactiveHelper.write(_stream, value);
    }
}
