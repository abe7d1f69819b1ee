/*
 * A CORBA user exception that reports an ORB name through its public name field. Each constructor
 * builds its message from the helper's repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.UserException;

public final class ActiveORBAlreadyExists
	extends UserException
{
	public String name;

	public ActiveORBAlreadyExists()
	{
		super(ActiveORBAlreadyExistsHelper.id());
	}
	
	public ActiveORBAlreadyExists(String name)
	{
		super(ActiveORBAlreadyExistsHelper.id());
		this.name = name;
	}
	
	/**
	 * The message becomes the id, a space, then the reason; for a reason "dup" it reads as the id
	 * followed by " dup".
	 */
	public ActiveORBAlreadyExists(String _reason, String name)
	{
		super(new StringBuffer(String.valueOf(ActiveORBAlreadyExistsHelper.id())).append(" ").append(_reason).toString());
		this.name = name;
	}
}
