/*
 * An exception with no data members: its message is the repository id, optionally followed by a
 * space and a reason.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.UserException;

public final class Disconnected extends UserException {

    public Disconnected() {
        super(DisconnectedHelper.id());
    }

    public Disconnected(String _reason) {
        super(DisconnectedHelper.id() + " " + _reason);
    }

}
