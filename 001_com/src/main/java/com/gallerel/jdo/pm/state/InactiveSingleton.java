/*
 * Holds the one shared Inactive state instance, created when the class loads.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton
{
	static State instance = new Inactive();
	private InactiveSingleton()
	{
	}
	public static State getInstance()
	{
		return instance;
	}	
}
