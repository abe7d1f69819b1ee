/*
 * Exception that carries one name string, tagged with the helper's repository id. The helper
 * marshals only the id and the name, never the reason text.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.UserException;

public final class ActiveProcessAlreadyExists
extends UserException {
    public String name;

    public ActiveProcessAlreadyExists() {
        super(ActiveProcessAlreadyExistsHelper.id());
    }

    public ActiveProcessAlreadyExists(String name) {
        super(ActiveProcessAlreadyExistsHelper.id());
        this.name = name;
    }

    /**
     * The message is the id, a space, then the reason, so the reason "busy" gives "<id> busy".
     */
    public ActiveProcessAlreadyExists(String reason, String name) {
        super(new StringBuffer(String.valueOf(ActiveProcessAlreadyExistsHelper.id())).append(" ").append(reason).toString());
        this.name = name;
    }
}
