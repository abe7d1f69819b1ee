/*
 * A CORBA user exception that carries one integer observer id and reports the repository id
 * supplied by its helper.
 */
package com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage;

public final class ObserverNotRegistered extends org.omg.CORBA.UserException
{

    // Instance variables
    public int id;

    // Constructors
    public ObserverNotRegistered() {
        super(ObserverNotRegisteredHelper.id());
    }

    public ObserverNotRegistered(int _id) {
        super(ObserverNotRegisteredHelper.id());
        id = _id;
    }

    public ObserverNotRegistered(String _reason, int _id) {
        // The message is the repository id, then a space, then the reason text.
        super(ObserverNotRegisteredHelper.id() + " " + _reason);
        id = _id;
    }

}
