package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_DynamicLoadingPrivate;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.ShutdownException;
import com.gallerel.management.jmx_iiop.ShutdownHandler;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.Hashtable;

import javax.management.MBeanServerFactory;

import org.omg.CORBA.INITIALIZE;

/**
 * Process-wide, reference-counted owner of the management ORB. Each managed ORB adds one
 * reference, and the last removal tears down the shared state.
 */
public class 
MgmtORBSingleton
	implements
		Runnable,
		ShutdownHandler
{

// ------------------------------------------------------------------------
// 						Construction
// ------------------------------------------------------------------------

	/**
	 * Constructs a <code>MgmtORBSingleton</code>.	 
	 */
	protected 
	MgmtORBSingleton()
	{
	   m_thread = null;
	   m_ref_count = 0;
	}

// ------------------------------------------------------------------------
// 				Implementation of ShutdownHandler
// ------------------------------------------------------------------------

	/**
	 * Invoked when shutdown is pending; does nothing.
	 * 
	 * @param waitForCompletion ignored.
	 *	    
	 * @exception ShutdownException not thrown here.
	 */
	public void 
	shutdownPending(boolean waitForCompletion)
			throws
				ShutdownException
	{
	}

	/**
	 * Shuts down the registered ORBs and the management ORB, or exits the
	 * process.
	 * 
	 * @param is_sync true to exit the process immediately.
	 * @exception ShutdownException Thrown if shutdown was not successful.	    
	 */
	public synchronized
	void
	shutdown(boolean is_sync)
			throws
				ShutdownException
	{
		// A synchronous shutdown exits the JVM at once and skips all cleanup.
		if (is_sync)
			System.exit(0); 
		else
		{	
			if (m_was_shutdown == false)
			{
				try
				{
					// The extra reference stops ORB shutdown callbacks from reaching zero while
					// the loop runs. The remove_reference below gives it back and performs the
					// teardown.
					m_ref_count++; // prevent interim problems

					// Shut down every registered ORB
					Object states[] = m_ORB_states.values().toArray();
					for (int ii = 0; ii < states.length; ii++) {
						((RUMPerORBState)states[ii]).orb().shutdown(true);
					}

					remove_reference(null);
					m_was_shutdown = true;

					// NULLify the internals to keep memory usage down
					m_thread = null;
					// After this, register and unregister calls on this instance would fail on the
					// null table, and instance() creates a new singleton.
					m_ORB_states = null;
					sm_instance = null;
					IT_DynamicLoadingPrivate.setDefaultManagementORB(null);
					IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(null);
					m_management_log_stream.destroy();
					m_management_log_stream = null;
				}
				catch (Exception e)
				{
					Logging.error(LoggingEventIds.GENERIC_FN_RAISED,new Object[] { "shutdown_server()", e });
				}
			}
			else 
				Logging.error(LoggingEventIds.REDUNDANT_SHUTDOWN);
		}	
	}

// ------------------------------------------------------------------------
// 				Implementation of Runnable
// ------------------------------------------------------------------------

	/**
	 * Runs the management ORB.
	 */
	public
	void
	run()
	{
		IT_DynamicLoading.getDefaultManagementORB().run();
	}

// ------------------------------------------------------------------------
// 				Implementation specific
// ------------------------------------------------------------------------

	public
	void
	register_ORB_state(RUMPerORBState perORBState)
	{
		// This table is not guarded by the class lock; Hashtable synchronizes its own calls.
		m_ORB_states.put(perORBState, perORBState);
	}

	public
	void
	unregister_ORB_state(RUMPerORBState perORBState)
	{
		m_ORB_states.remove(perORBState);
	}

	public
	synchronized
	void
	add_reference(org.omg.CORBA.ORB orb)
	{
		m_ref_count++;
		
		// Only the first reference sets up configuration, the management ORB, the POA and the log
		// stream; after a failed setup the next reference tries again.
		if (m_ref_count == 1 || m_setup_failed)
		{
			m_setup_failed = false;
			try
			{
			// configuration
			//

			PlugInConfiguration c = new PlugInConfiguration();
			c.loadConfiguration(orb);

			// ORB and POA
			//
			
			if (IT_DynamicLoading.getDefaultManagementORB() == null)
			{
				// Override managed process and server's id from configuration
				if (IT_DynamicLoading.getManagedProcessId() == null )
					IT_DynamicLoading.setManagedProcessId(c.getManagedProcessId());
				if (IT_DynamicLoading.getManagedServerId() == null )
					IT_DynamicLoading.setManagedServerId(c.getManagedServerId());
				try
				{
					String name = ((ORBImpl)orb).it_orb_name();
					IT_DynamicLoadingPrivate.initialise( name, ((ORBImpl)orb).it_orb_arguments());
				}
				catch (Exception e)
				{
				 	throw new INITIALIZE(
				 		Logging.error(
				 			LoggingEventIds.GENERIC_FN_RAISED,
				 			new Object[] { "MgmtORBSingleton.add_reference()", e }
				 			)
				 		);
				}
								
			}

			//
			// Resolve the relation service on the management ORB.
			//
		    try
		    {
		    	// This call only checks that the relation service resolves; failure aborts
		    	// initialisation with INITIALIZE.
		    	IT_DynamicLoading.getDefaultManagementORB()
					.resolve_initial_references("IT_RelationService");
		    }
		    catch (org.omg.CORBA.ORBPackage.InvalidName e)
		    {
				throw new INITIALIZE(
					Logging.error(
						LoggingEventIds.RESOLVE_REL_SERVICE_RAISED,
						e
						)
					);
		    }
	        
	        // Get the POA to create objects specific to management ORB.
	        //
	        org.omg.PortableServer.POA rootPOA = null;
	
	        try
	        {
	            rootPOA = org.omg.PortableServer.POAHelper.narrow(
	            	IT_DynamicLoading.getDefaultManagementORB().resolve_initial_references("RootPOA"));
	        }
	        catch(org.omg.CORBA.ORBPackage.InvalidName in)
	        {
				throw new INITIALIZE(
					Logging.error(
						LoggingEventIds.RESOLVE_ROOT_POA_RAISED,
						in
						)
					);
	        }
	        
	        // Activate the POA manager in order to be able to receive requests
	        try
	        {
	            org.omg.PortableServer.POAManager poa_mgr = rootPOA.the_POAManager();
	            poa_mgr.activate();
	        }
	        catch(org.omg.PortableServer.POAManagerPackage.AdapterInactive ai)
	        {
				throw new INITIALIZE(
					Logging.error(
						LoggingEventIds.ACTIVATE_ROOT_POA_RAISED,
						ai
						)
					);
	        }
			
	        // Set the shutdown callback and create the management log stream
			try
			{
				IT_IIOPAdaptorServer iiop_adaptor_server =  (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
				// If this fails, the failure is only logged and m_management_log_stream stays
				// null; RUMPerORBState then fails when it attaches to the event log.
				iiop_adaptor_server.setShutdownHandler(this);

				m_management_log_stream = new ManagementLogStreamImpl(iiop_adaptor_server);
			}
			catch (Exception e)
			{
				Logging.error(LoggingEventIds.GENERIC_FN_RAISED,new Object[] { "MgmtORBSingleton.add_reference()", e });
			}
			}
			catch (RuntimeException ex)
			{
				// a reference the new management ORB took meanwhile stays counted
				m_ref_count--;
				m_setup_failed = true;
				throw ex;
			}
		}
	}

	public
	synchronized
	void
	remove_reference(org.omg.CORBA.ORB orb)
	{
		m_ref_count--;
		
		// Teardown order: destroy the adaptor, release the MBean server, then shut down and
		// destroy the management ORB, then clear the ids.
		if (m_ref_count == 0)
		{
			try
			{
				IIOPAdaptorServer iiop_adaptor_server =  IT_DynamicLoading.getDefaultIIOPAdaptorServer();
				if (iiop_adaptor_server != null)
					iiop_adaptor_server.destroy();
			}
			catch (AdaptorNotReadyException ane)
			{}
			catch (Exception ex)
			{
				Logging.error(LoggingEventIds.GENERIC_FN_RAISED,new Object[] { "MgmtORBSingleton.remove_reference()", ex });
			}

			// release the MBean server
			MBeanServerFactory.releaseMBeanServer(IT_DynamicLoading.getDefaultMBeanServer());
			
			IT_DynamicLoadingPrivate.setDefaultMBeanServer(null);
			IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(null);
			
			// Shut down and destroy the management ORB
			IT_DynamicLoading.getDefaultManagementORB().shutdown(false);
			// This assumes the management ORB is still set; a null value here would throw.
			IT_DynamicLoading.getDefaultManagementORB().destroy();
			IT_DynamicLoadingPrivate.setDefaultManagementORB(null);
			
			// Reset the managed process & server name
			IT_DynamicLoading.setManagedProcessId(null); 
			IT_DynamicLoading.setManagedServerId(null);

			// Remove the process object name
			IT_DynamicLoadingPrivate.removeProcessObjectName();
		}
	}
		
// ------------------------------------------------------------------------
// 				Getters 
// ------------------------------------------------------------------------

	public 
	synchronized
	static 
	MgmtORBSingleton 
	instance()
	{
		if (sm_instance == null)
			sm_instance = new MgmtORBSingleton();
		return sm_instance;
	}

	public 
	String 
	primary_managed_orbname()
	{
		return m_primary_managed_orbname;
	}

	public 
	org.omg.CORBA.ORB 
	mgmt_ORB()
	{
		return IT_DynamicLoading.getDefaultManagementORB();
	}

	public 
	javax.management.MBeanServer 
	default_mbean_server()
	{
		return IT_DynamicLoading.getDefaultMBeanServer();
	}

	public
	com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer 
	default_iiop_adaptor_server()
	{
		return (com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer)
				IT_DynamicLoading.getDefaultIIOPAdaptorServer();
	}
	
	public
	ManagementLogStreamImpl
	management_log_stream()
	{
		return m_management_log_stream;
	}
	
// ------------------------------------------------------------------------
// 						Data 
// ------------------------------------------------------------------------
	private static MgmtORBSingleton sm_instance = null;

	private Thread m_thread = null;

	private String m_primary_managed_orbname = null;
	/**
	 * A short counter; every change is made under the object lock.
	 */
	private volatile
	short m_ref_count = 0;
	private boolean m_was_shutdown = false;
	private boolean m_setup_failed = false;

	private ManagementLogStreamImpl m_management_log_stream = null;
	
	private Hashtable m_ORB_states = new Hashtable();
}
