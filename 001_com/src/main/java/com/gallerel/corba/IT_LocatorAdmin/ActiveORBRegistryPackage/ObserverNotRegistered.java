/*
 * A CORBA user exception carrying an integer observer id. Each constructor builds its message from
 * the helper's repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.UserException;

public final class ObserverNotRegistered
	extends UserException
{
	/**
	 * Holds 0 when the no-arg constructor is used and nothing has set it yet.
	 */
	public int id;

	public ObserverNotRegistered()
	{
		super(ObserverNotRegisteredHelper.id());
	}
	
	public ObserverNotRegistered(int id)
	{
		super(ObserverNotRegisteredHelper.id());
		this.id = id;
	}
		
	/**
	 * The reason is added after the id and a space to form the message.
	 */
	public ObserverNotRegistered(String _reason, int id)
	{
		super(new StringBuffer(String.valueOf(ObserverNotRegisteredHelper.id())).append(" ").append(_reason).toString());
		this.id = id;
	}
}
