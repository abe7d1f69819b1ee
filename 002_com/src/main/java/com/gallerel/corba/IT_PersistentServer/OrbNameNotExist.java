/*
 * User exception with no data members. The message is the repository id alone, or the id followed
 * by a space and the supplied text.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbNameNotExist:1.0"]
 **/
public final class OrbNameNotExist extends org.omg.CORBA.UserException {

    public OrbNameNotExist() {
        super(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id());
    }

    public OrbNameNotExist(
			String id) {
        super(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id() + " " + id);
    }

}
