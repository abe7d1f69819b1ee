/*
 * A CORBA user exception carrying one orb_name string; each constructor sends the repository id
 * from ReplicaNotRegisteredHelper to the superclass as its message.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

/**
 * Generated from IDL exception "ReplicaNotRegistered".
 */
public final class ReplicaNotRegistered extends org.omg.CORBA.UserException
{
	public String orb_name;
	public ReplicaNotRegistered ()
	{
		super(ReplicaNotRegisteredHelper.id());
	} // ctor

	public ReplicaNotRegistered (String orb_name)
	{
		super(ReplicaNotRegisteredHelper.id());
		this.orb_name = orb_name;
	} // ctor

	/**
	 * Here the message is the id, a space, then _reason.
	 */
	public ReplicaNotRegistered (String _reason, String orb_name)
	{
		super(ReplicaNotRegisteredHelper.id() + " " +
            _reason);
		this.orb_name = orb_name;
	} // ctor

} // class ReplicaNotRegistered
