/*
 * CORBA user exception whose message is NotConnectedHelper.id(), plus a space and the reason when
 * one is given.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.UserException;

public final class NotConnected extends UserException {
/** Constructor */
    public NotConnected() {
        super(NotConnectedHelper.id());
    }

    public NotConnected(final String reason) {
        super(NotConnectedHelper.id()+ " " + reason);
    }
}
