/*
 * Holds one shared Unconfigured state, created when the class initializes and returned by every
 * getInstance call.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.util.State;

public class UnconfiguredSingleton
{
	static State instance = new Unconfigured();

	private UnconfiguredSingleton()
	{
	}

	public static State getInstance()
	{
		return instance;
	}
}
