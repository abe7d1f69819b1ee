/*
 * A CORBA user exception carrying one orb_name string; every constructor passes the repository id
 * from ReplicaAlreadyRegisteredHelper to the superclass as the message.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

/**
 * Generated from IDL exception "ReplicaAlreadyRegistered".
 */
public final class ReplicaAlreadyRegistered extends org.omg.CORBA.UserException
{
	public String orb_name;
	public ReplicaAlreadyRegistered ()
	{
		super(ReplicaAlreadyRegisteredHelper.id());
	} // ctor

	public ReplicaAlreadyRegistered (String orb_name)
	{
		super(ReplicaAlreadyRegisteredHelper.id());
		this.orb_name = orb_name;
	} // ctor

	/**
	 * The message here is the id, one space, then _reason.
	 */
	public ReplicaAlreadyRegistered (String _reason, String orb_name)
	{
		super(ReplicaAlreadyRegisteredHelper.id() + " " + 
            _reason);
		this.orb_name = orb_name;
	} // ctor

} // class ReplicaAlreadyRegistered
