/*
 * Runs the given ORB's blocking run loop on its own thread; a null ORB makes run return at once.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CORBA.ORB;

/**
 * ORBRun
 * 
 */
class ORBRun extends Thread
{
	public ORBRun(ORB orb)
	{
	
		m_orb = orb;
	}
		

	// run method
	
	public void run()
	{
		if(m_orb != null)
		{
			m_orb.run();
		} 
	}	 
	
		
	// private data
	
	private ORB		m_orb;

}
