/*
 * User exception whose message is its repository id, plus a space and the reason when one is
 * given.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ConnectionAlreadyInactive extends org.omg.CORBA.UserException
{

    public ConnectionAlreadyInactive()
    {
        super(ConnectionAlreadyInactiveHelper.id());
    }

    public ConnectionAlreadyInactive(java.lang.String _reason)
    {
        super((new StringBuffer()).append(ConnectionAlreadyInactiveHelper.id()).append(" ").append(_reason).toString());
    }
}
