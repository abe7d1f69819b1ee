/*
 * User exception that carries the name of an ORB in orb_name, with its repository id supplied by
 * ReplicaNotRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

public final class ReplicaNotRegistered extends org.omg.CORBA.UserException {

    public ReplicaNotRegistered() {
        super(ReplicaNotRegisteredHelper.id());
    }

    public ReplicaNotRegistered(String _orb_name) {
        super(ReplicaNotRegisteredHelper.id());
        this.orb_name = _orb_name;
    }

    /**
     * The message is the repository id, a space and the reason; orb_name is kept only in the
     * field.
     */
    public ReplicaNotRegistered(String _why_failed, String _orb_name) {
        super(ReplicaNotRegisteredHelper.id() + " " + _why_failed);
        this.orb_name = _orb_name;
    }

    //
    // Instance Variables
    //
    public String orb_name;
}
