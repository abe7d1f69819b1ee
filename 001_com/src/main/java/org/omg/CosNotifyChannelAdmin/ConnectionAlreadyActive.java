/*
 * User exception that carries its repository id as the message, with an optional reason appended
 * after a single space.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ConnectionAlreadyActive extends org.omg.CORBA.UserException
{

    public ConnectionAlreadyActive()
    {
        super(ConnectionAlreadyActiveHelper.id());
    }

    public ConnectionAlreadyActive(java.lang.String _reason)
    {
        super((new StringBuffer()).append(ConnectionAlreadyActiveHelper.id()).append(" ").append(_reason).toString());
    }
}
