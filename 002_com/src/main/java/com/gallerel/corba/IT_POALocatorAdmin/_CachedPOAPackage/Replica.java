/*
 * Data struct that pairs an ORB name with a ReplicaStatus; the no-argument constructor leaves both
 * fields null.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public final class Replica implements org.omg.CORBA.portable.IDLEntity
{
    public Replica(){}

    public Replica(String _orb_name, ReplicaStatus _status)
    {
		orb_name = _orb_name;
		status = _status;
    }

    public String           orb_name;
    public ReplicaStatus    status;
}
