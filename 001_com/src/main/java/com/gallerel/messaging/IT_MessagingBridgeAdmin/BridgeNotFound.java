/*
 * User exception with no fields, raised by the lookup operations when no matching bridge exists.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

final public class BridgeNotFound extends org.omg.CORBA.UserException
{
    public BridgeNotFound()
    {
        super(BridgeNotFoundHelper.id());
    }

    public BridgeNotFound(String _reason)
    {
        super(BridgeNotFoundHelper.id() + " " + _reason);
    }
}
