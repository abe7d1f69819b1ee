/*
 * CORBA servant for the security server's admin interface; shutdown forwards to the daemon given
 * at construction.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Security.AdminPOA;
import com.gallerel.daemon.Daemon;

import org.omg.PortableServer.POA;

/**
 * Implement the administration interface for the server
 */
public class AdminImpl extends AdminPOA
{

    private Daemon m_daemon;
    private POA m_poa;

    public AdminImpl(POA poa, Daemon daemon)
    {
	m_poa = poa;
	m_daemon = daemon;
    }

    public POA _default_POA()
    {
	// Servants are activated on the POA passed to the constructor.
	return m_poa;
    }

    /**
     * Shutdown the server
     */
    public void shutdown()
    {
	try
	{
	    // Exceptions from the daemon are dropped, so a failed notification still returns normally
	    // to the caller.
	    m_daemon.shutdown_notify();
	}
	catch (Exception ex_ignored)
	{
	}
    }

    public String toString()
    {
	return "AdminImpl";
    }
}
