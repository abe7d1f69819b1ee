package com.gallerel.corba.IT_PersistentServer;

/**
 * Raised when no endpoint replica with the given identification is registered.
 */
public final class EndpointReplicaNotRegistered
    extends org.omg.CORBA.UserException {
    public EndpointReplicaNotRegistered() {
        // The message is the repository id alone.
        super(EndpointReplicaNotRegisteredHelper.id());
    }

    public EndpointReplicaNotRegistered(String $reason) {
        // The reason is appended after the id and a space, and exists only locally; it is never
        // marshalled.
        super(EndpointReplicaNotRegisteredHelper.id() + " " + $reason);
    }
}
