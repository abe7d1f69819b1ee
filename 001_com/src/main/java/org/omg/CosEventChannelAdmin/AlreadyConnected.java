/*
 * A CORBA user exception whose message is its repository ID, optionally followed by a space and a
 * given reason.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UserException;

public final class AlreadyConnected extends UserException {

    // constructors
    public AlreadyConnected() {
	super(AlreadyConnectedHelper.id());
    }

    public AlreadyConnected(String _reason) {
	super(AlreadyConnectedHelper.id() + " " + _reason);
    }
}
