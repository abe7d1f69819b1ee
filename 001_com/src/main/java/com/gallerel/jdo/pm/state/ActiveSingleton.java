package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.util.State;

public class ActiveSingleton
{
	/**
	 * States keep no per-manager data, so one instance serves every manager.
	 */
	static State instance = new Active();
	private ActiveSingleton()
	{
	}
	public static State getInstance()
	{
		return instance;
	}	
}
