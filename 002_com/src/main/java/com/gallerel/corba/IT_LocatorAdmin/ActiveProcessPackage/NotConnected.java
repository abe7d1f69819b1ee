/*
 * CORBA user exception with no fields; its message is the helper's repository id, optionally
 * followed by a space and a reason.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage;

public final class NotConnected extends org.omg.CORBA.UserException {


    public NotConnected() {
        super(NotConnectedHelper.id());
    }

    public NotConnected(String $reason) {
        super(NotConnectedHelper.id() + " " + $reason);
    }
}
