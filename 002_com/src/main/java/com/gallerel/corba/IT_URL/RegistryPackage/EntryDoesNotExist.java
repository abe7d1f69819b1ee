/*
 * A user exception with no fields. Its message is the repository id alone, or the id plus a space
 * plus the given reason.
 */
package com.gallerel.corba.IT_URL.RegistryPackage;

public final class EntryDoesNotExist extends org.omg.CORBA.UserException {
    public EntryDoesNotExist() {
        super(EntryDoesNotExistHelper.id());
    }
    public EntryDoesNotExist(String _r) {
        super(EntryDoesNotExistHelper.id() + " " + _r);
    }
}
