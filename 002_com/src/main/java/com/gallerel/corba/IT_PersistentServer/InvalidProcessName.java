package com.gallerel.corba.IT_PersistentServer;

/**
 * Raised when a process name is not valid.
 */
public final class InvalidProcessName extends org.omg.CORBA.UserException {
    public InvalidProcessName() {
        // Message is only the repository id.
        super(InvalidProcessNameHelper.id());
    }

    public InvalidProcessName(String $reason) {
        // The reason is joined after a space and never sent on the wire.
        super(InvalidProcessNameHelper.id() + " " + $reason);
    }
}
