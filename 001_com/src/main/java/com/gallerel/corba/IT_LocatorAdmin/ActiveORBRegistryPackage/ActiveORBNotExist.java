/*
 * A CORBA user exception that reports an ORB name through its public name field. Each constructor
 * builds its message from the helper's repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.UserException;

public final class ActiveORBNotExist
	extends UserException
{
	public String name;

	public ActiveORBNotExist()
	{
		super(ActiveORBNotExistHelper.id());
	}
	
	public ActiveORBNotExist(String name)
	{
		super(ActiveORBNotExistHelper.id());
		this.name = name;
	}
	
	/**
	 * The message is the id plus a space and the reason, and name is stored separately.
	 */
	public ActiveORBNotExist(String _reason, String name)
	{
		super(new StringBuffer(String.valueOf(ActiveORBNotExistHelper.id())).append(" ").append(_reason).toString());
		this.name = name;
	}
}
