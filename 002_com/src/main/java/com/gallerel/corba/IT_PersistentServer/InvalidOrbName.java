package com.gallerel.corba.IT_PersistentServer;

/**
 * Raised when an ORB name is not valid.
 */
public final class InvalidOrbName extends org.omg.CORBA.UserException {
    public InvalidOrbName() {
        // Message is just the repository id.
        super(InvalidOrbNameHelper.id());
    }

    public InvalidOrbName(String $reason) {
        // The reason stays local; only the id is marshalled.
        super(InvalidOrbNameHelper.id() + " " + $reason);
    }
}
