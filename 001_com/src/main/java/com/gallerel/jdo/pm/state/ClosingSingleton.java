/*
 * Holds the one shared Closing state, whose close moves on to ClosedSingleton's state.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.util.State;

public class ClosingSingleton
{
	static State instance = new Closing();
	private ClosingSingleton()
	{
	}
	public static State getInstance()
	{
		return instance;
	}	
}
