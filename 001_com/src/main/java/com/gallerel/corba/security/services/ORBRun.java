/*
 * Thread that blocks in ORB.run, letting the caller continue and later join it.
 */
package com.gallerel.corba.security.services;

import org.omg.CORBA.ORB;

class ORBRun extends Thread
{

    private ORB m_orb;

    public ORBRun(ORB orb)
    {
        m_orb = orb;
    }

    public void run()
    {
        m_orb.run();
    }
}
