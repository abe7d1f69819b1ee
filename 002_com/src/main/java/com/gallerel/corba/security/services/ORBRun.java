/*
 * Runs an ORB's request loop on a separate thread; the thread ends once ORB.run returns.
 */
package com.gallerel.corba.security.services;

import org.omg.CORBA.ORB;

class ORBRun
extends
    Thread
{
    // Private Data Members
    // ------------------------------------------------------------------
    private ORB     m_orb;

    // Constructors
    // ------------------------------------------------------------------
    public
    ORBRun
    (
        ORB    for_orb
    )
    {
        super();
        this.m_orb = for_orb;
    }

    // Core Implementation
    // ------------------------------------------------------------------
	public
	void
	run
	(
	)
    {
	    m_orb.run();
	}

}
