/*
 * Holds the one shared Closed state that Closing.close moves to.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.util.State;

public class ClosedSingleton
{
	static State instance = new Closed();
	private ClosedSingleton()
	{
	}
	public static State getInstance()
	{
		return instance;
	}	
}
