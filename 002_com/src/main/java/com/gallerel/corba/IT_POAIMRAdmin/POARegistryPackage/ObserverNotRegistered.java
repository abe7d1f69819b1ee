/*
 * User exception carrying the int id of an observer; the reason form prefixes the repository id
 * and a space to the message, while id stays only in the field.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage;

public final class ObserverNotRegistered extends org.omg.CORBA.UserException {

    public ObserverNotRegistered() {
        super(ObserverNotRegisteredHelper.id());
    }

    public ObserverNotRegistered(int _id) {
        super(ObserverNotRegisteredHelper.id());
        this.id = _id;
    }

    public ObserverNotRegistered(String _why_failed, int _id) {
        super(ObserverNotRegisteredHelper.id() + " " + _why_failed);
        this.id = _id;
    }

    //
    // Instance Variables
    //
    public int id;
}
