package com.gallerel.corba.notify.console;

//
// Supendable defines an interface for suspending an Object and the NotificationServer
// representation of that Object.
//
public interface Suspendable {

    // Suspends the object on the NotificationServer.
    // Returns the suspension state on the NotificationServer.
    boolean suspend() throws ObjectNotExist;

    // Resume the object on the NotificationServer.
    // Returns the suspension state on the NotificationServer.
    boolean resume() throws ObjectNotExist;

    // Retrieves the suspension state from the NotificationServer.
    boolean isSuspended() throws ObjectNotExist;
}
