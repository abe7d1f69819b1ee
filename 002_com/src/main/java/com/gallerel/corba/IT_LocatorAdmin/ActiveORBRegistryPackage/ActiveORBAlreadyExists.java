/*
 * CORBA user exception that carries one string field, name; each constructor sets the message from
 * ActiveORBAlreadyExistsHelper's repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public final class ActiveORBAlreadyExists extends org.omg.CORBA.UserException {
    public String name;

    public ActiveORBAlreadyExists() {
        super(ActiveORBAlreadyExistsHelper.id());
    }

    public ActiveORBAlreadyExists(String name) {
        super(ActiveORBAlreadyExistsHelper.id());
        this.name = name;
    }

    public ActiveORBAlreadyExists(String $reason, String name) {
        // The message becomes the repository id, one space, then the reason.
        super(ActiveORBAlreadyExistsHelper.id() + " " + $reason);
        this.name = name;
    }
}
