package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Carries no members; only its repository id goes on the wire.
 */
final public class BridgeNameAlreadyExists extends org.omg.CORBA.UserException
{
    public BridgeNameAlreadyExists()
    {
        super(BridgeNameAlreadyExistsHelper.id());
    }

    public BridgeNameAlreadyExists(String _reason)
    {
        // The reason is appended to the repository id, after one space.
        super(BridgeNameAlreadyExistsHelper.id() + " " + _reason);
    }
}
