/*
 * User exception with no data members. Its message is the repository id, or the id plus a space
 * and the given text.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbNameExist:1.0"]
 **/
public final class OrbNameExist extends org.omg.CORBA.UserException {

    public OrbNameExist() {
        super(com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.id());
    }

    public OrbNameExist(
			String id) {
        super(com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.id() + " " + id);
    }

}
