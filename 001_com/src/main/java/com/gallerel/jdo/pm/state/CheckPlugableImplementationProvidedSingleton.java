/*
 * Holds the one shared CheckPlugableImplementationProvided instance, created when the class loads,
 * which Inactive switches to.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.util.State;

public class CheckPlugableImplementationProvidedSingleton
{
	static State instance = new CheckPlugableImplementationProvided();
	private CheckPlugableImplementationProvidedSingleton()
	{
	}
	public static State getInstance()
	{
		return instance;
	}	
}
