/*
 * Exception naming an observer id as an int; its helper carries that int on the wire through
 * ObserverIdHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.UserException;

public final class ObserverNotRegistered
extends UserException {
    public int id;

    public ObserverNotRegistered() {
        super(ObserverNotRegisteredHelper.id());
    }

    public ObserverNotRegistered(int id) {
        super(ObserverNotRegisteredHelper.id());
        this.id = id;
    }

    /**
     * The reason follows the repository id after one space to form the message.
     */
    public ObserverNotRegistered(String reason, int id) {
        super(new StringBuffer(String.valueOf(ObserverNotRegisteredHelper.id())).append(" ").append(reason).toString());
        this.id = id;
    }
}
