/*
 * A user exception with no data fields whose message is the repository id, with a space and the
 * caller's reason appended when one is given.
 */
package com.gallerel.corba.IT_URL.RegistryPackage;

public final class EntryAlreadyExists extends org.omg.CORBA.UserException {
    public EntryAlreadyExists() {
        super(EntryAlreadyExistsHelper.id());
    }
    public EntryAlreadyExists(String _r) {
        super(EntryAlreadyExistsHelper.id() + " " + _r);
    }
}
