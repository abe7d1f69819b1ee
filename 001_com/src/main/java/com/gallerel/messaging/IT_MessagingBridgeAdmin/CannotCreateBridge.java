/*
 * User exception with no fields whose message is its repository ID, optionally followed by a space
 * and a reason.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public final class CannotCreateBridge extends org.omg.CORBA.UserException
{

    public CannotCreateBridge()
    {
        super(CannotCreateBridgeHelper.id());
    }

    public CannotCreateBridge(String __why)
    {
        super(CannotCreateBridgeHelper.id() + " " + __why);
    }
}
