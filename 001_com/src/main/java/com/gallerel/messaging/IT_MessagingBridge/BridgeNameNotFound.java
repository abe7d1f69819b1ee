package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Raised when no endpoint is known under the bridge name; carries no members.
 */
final public class BridgeNameNotFound extends org.omg.CORBA.UserException
{
    public BridgeNameNotFound()
    {
        super(BridgeNameNotFoundHelper.id());
    }

    public BridgeNameNotFound(String _reason)
    {
        // The reason is appended to the repository id, after one space.
        super(BridgeNameNotFoundHelper.id() + " " + _reason);
    }
}
