package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Security.AdminPOA;
import com.gallerel.daemon.Daemon;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.SecurityLevel2.Current;

/**
 * This object provides the interface betwen the IT_Daemon
 * and the Security Server
 *
 */
public class AdminImpl
   extends AdminPOA
{
	private ORB    m_orb;

	private Daemon m_daemon;

 	private POA m_poa;

	private Current m_sec_current;

	private ServerChainCheckerImpl m_server_chain_checker;

	/**
	 * Constructor for the AdminImpl object.
 	 * @param orb - the ORB for the object
 	 * @param poa - the default POA for the servant
 	 * @param daemon - the daemon to be notified on shutdown
	 */
	public AdminImpl( ORB orb,
			  POA poa,
		          Daemon daemon)
	{
		m_orb	    = orb;
		m_poa	    = poa;
		m_daemon    = daemon;

		m_server_chain_checker = new ServerChainCheckerImpl(m_orb);

		// Get a reference to the SecCurrent object for the ORB. We
		// need this to check credentials for all operations.
		//
		try
		{
			// This resolves once at construction, and every shutdown request checks its caller
			// through this Current.
			m_sec_current =
				(Current)m_orb.resolve_initial_references
				    ("SecurityCurrent");
		}
		catch (Exception ex)
		{
			throw new INTERNAL
                                   ("Security Server not started : SecurityCurrent could not be resolved"); 
		}
	}



	/** Shutdown the daemon.
	 */
	public void shutdown()
	{
            // Only allow this operation if the caller's peer certificate
            // credentials pass the chain check.
            //
            if(!m_server_chain_checker.checkPeerCertCredentials(m_sec_current))
            {
                throw new NO_PERMISSION();
            }
	     try
	     {
		     // Errors from the notification are swallowed, so a caller that passes the check never
		     // sees a failure.
		     m_daemon.shutdown_notify();
	     }
	     catch (Exception ex)
	     {
		// shutdown error
	     }
	}

	
	public POA _default_POA()
	{
		return m_poa;
	}

	public java.lang.String toString()
	{
		return "AdminImpl";
	}
}
