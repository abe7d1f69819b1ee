package com.gallerel.corba.fps.impl;

import org.omg.CORBA.ORB;

/**
 * This class implements a process to run the ORB.
 */
class ORBRun extends Thread
{
    /**
     * ORB driven by this thread; run() blocks until the ORB is shut down.
     */
    private ORB m_orb;

    /**
     * The public constructor.
     *
     * @param orb The service ORB.
     */
    public ORBRun(ORB orb)
    {
	super();
	m_orb = orb;
    }

    public ORB orb()
    {
	return m_orb;
    }

    /**
     * This implementation runs the ORB.
     */
    public void run()
    {
        // Blocks this thread for the ORB's lifetime so the caller can keep going on its own
        // thread.
        m_orb.run();
    }

    /**
     * This method is defined for debugging purposes.
     *
     * @return 'String' representation of the given object.
     */
    public String toString()
    {
	return "ORBRun";
    }
}
