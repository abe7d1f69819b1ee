/*
 * User exception with no data members. Both constructors put the repository id in the message, and
 * the second adds a space and the given text after it.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbInWrongProcess:1.0"]
 **/
public final class OrbInWrongProcess extends org.omg.CORBA.UserException {

    public OrbInWrongProcess() {
        super(com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper.id());
    }

    public OrbInWrongProcess(
			String id) {
        super(com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper.id() + " " + id);
    }

}
