/*
 * A CORBA user exception carrying an int observer id; every constructor passes the repository id
 * from ObserverNotRegisteredHelper as the superclass message.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage;

/**
 * Generated from IDL exception "ObserverNotRegistered".
 */
public final class ObserverNotRegistered extends org.omg.CORBA.UserException
{
	public int id;
	public ObserverNotRegistered ()
	{
		super(ObserverNotRegisteredHelper.id());
	} // ctor

	public ObserverNotRegistered (int id)
	{
		super(ObserverNotRegisteredHelper.id());
		this.id = id;
	} // ctor

	/**
	 * The message is the id, a space and _reason.
	 */
	public ObserverNotRegistered (String _reason, int id)
	{
		super(ObserverNotRegisteredHelper.id() + " " +
            _reason);
		this.id = id;
	} // ctor

} // class ObserverNotRegistered
