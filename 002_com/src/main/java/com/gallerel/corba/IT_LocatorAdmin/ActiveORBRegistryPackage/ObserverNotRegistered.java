/*
 * CORBA user exception that carries one int field, id, whose stream format comes from
 * ObserverIdHelper; the message is ObserverNotRegisteredHelper's repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public final class ObserverNotRegistered extends org.omg.CORBA.UserException {
    /**
     * This int field is separate from the helper's static id() method, which returns the
     * repository id string.
     */
    public int id;

    public ObserverNotRegistered() {
        super(ObserverNotRegisteredHelper.id());
    }

    public ObserverNotRegistered(int id) {
        super(ObserverNotRegisteredHelper.id());
        this.id = id;
    }

    public ObserverNotRegistered(String $reason, int id) {
        super(ObserverNotRegisteredHelper.id() + " " + $reason);
        this.id = id;
    }
}
