package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

/*  thrown if ORB that is attempting to register as replica
 *  is already registered among the replicas of the same
 *  logical POA
 */


public final class ReplicaAlreadyRegistered extends org.omg.CORBA.UserException {

    /**
     * The no-argument form leaves orb_name null, so write would pass null to write_string until a
     * value is set.
     */
    public ReplicaAlreadyRegistered() {
        super(ReplicaAlreadyRegisteredHelper.id());
    }

    public ReplicaAlreadyRegistered(String _orb_name) {
        super(ReplicaAlreadyRegisteredHelper.id());
        this.orb_name = _orb_name;
    }

    /**
     * The reason text is joined to the repository id with a single space to form the exception
     * message.
     */
    public ReplicaAlreadyRegistered(String _why_failed, String _orb_name) {
        super(ReplicaAlreadyRegisteredHelper.id() + " " + _why_failed);
        this.orb_name = _orb_name;
    }

    //
    // Instance Variables
    //
    public String orb_name;
}
