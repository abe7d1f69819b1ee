/*
 * CORBA user exception that carries one string field, name; each constructor sets the message from
 * ActiveORBNotExistHelper's repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public final class ActiveORBNotExist extends org.omg.CORBA.UserException {
    public String name;

    public ActiveORBNotExist() {
        super(ActiveORBNotExistHelper.id());
    }

    public ActiveORBNotExist(String name) {
        super(ActiveORBNotExistHelper.id());
        this.name = name;
    }

    public ActiveORBNotExist(String $reason, String name) {
        // For example, the reason "gone" gives the repository id followed by " gone".
        super(ActiveORBNotExistHelper.id() + " " + $reason);
        this.name = name;
    }
}
