/*
 * Reference-counts the managed ORBs of the process and ties the shared management infrastructure
 * to that count. The first add_reference loads plugin configuration, initialises the management
 * layer through IT_DynamicLoadingPrivate when no management ORB exists, checks for the relation
 * service, activates the root POA manager and creates the ManagementLogStreamImpl. The
 * remove_reference that brings the count back to zero destroys the adaptor, releases the
 * MBeanServer and shuts down and destroys the management ORB. The defaults it manages live in
 * IT_DynamicLoading, and the accessors read them from there. As the adaptor's shutdown handler,
 * shutdown stops every registered ORB and drops the singleton and the log stream, while run blocks
 * in the management ORB.
 */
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

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;

public class MgmtORBSingleton implements Runnable, ShutdownHandler
{
    /**
     * Created lazily by instance() and cleared by shutdown, after which instance() builds a new
     * object.
     */
    static private MgmtORBSingleton sm_instance=null;
        
    // ORB-specific instance state
    private Thread			m_thread 				= null;
    private String 			m_primary_managed_orbname 		= null;
    /**
     * Number of managed ORBs holding a reference; the step from 0 to 1 sets everything up and the
     * step from 1 to 0 tears it down. A remove_reference without a matching add makes it negative
     * and triggers nothing.
     */
    private volatile short 		m_ref_count 				= 0;
    /**
     * Set by the first non-exiting shutdown so later calls only log a redundant-shutdown error.
     */
    private boolean 			m_was_shutdown 				= false;
    private ManagementLogStreamImpl 	m_management_log_stream 		= null;
    /**
     * Used as a set, each state being both key and value; shutdown sets it to null.
     */
    private Hashtable			m_ORB_states				= new Hashtable();
	
    protected MgmtORBSingleton()
    {
	m_thread = null;
	m_ref_count = 0;
    }
	
    synchronized public void add_reference(ORB managed_orb)
    {
	m_ref_count++;
	if(m_ref_count == 1)
	{
	    // load plugin configuration vars from configuration
	    PlugInConfiguration plugin_config = new PlugInConfiguration();
	    plugin_config.loadConfiguration(managed_orb);

	    // check to see if we've already been dynamically loaded...
	    ORB mgmt_orb = IT_DynamicLoading.getDefaultManagementORB();
	    if(mgmt_orb == null) // we've not been loaded before
	    {	
		// initialize the dynamic loading state model

		// set the process id
		if(IT_DynamicLoading.getManagedProcessId() == null)
		{
		    String process_id = plugin_config.getManagedProcessId();
		    IT_DynamicLoading.setManagedProcessId(process_id);
		}
		    
		// set the server id
		if(IT_DynamicLoading.getManagedServerId() == null)
		{
		    String server_id = plugin_config.getManagedServerId();
		    IT_DynamicLoading.setManagedServerId(server_id);
		}
		    
		// initialise the management architecture
		try
		{
		    // Requires managed_orb to be an ORBImpl, since its name and arguments are read through
		    // that class; any failure becomes INITIALIZE carrying the logged message.
		    IT_DynamicLoadingPrivate.initialise(
			((ORBImpl)managed_orb).it_orb_name(),
			((ORBImpl)managed_orb).it_orb_arguments());
		}
		catch(Exception ex)
		{
		    // log the problem and raise an exception
		    throw new INITIALIZE(Logging.error(
			LoggingEventIds.GENERIC_FN_RAISED, 
			new Object[] {"MgmtORBSingleton.add_reference()", ex}
		    ));
		}
	    }
		
	    // check for relationship service availability
	    try
	    {
		// The reference is resolved only to confirm the relation service is available; its value
		// is not used.
		Object relservice_rime = IT_DynamicLoading.getDefaultManagementORB().resolve_initial_references("IT_RelationService");
	    }
	    catch (InvalidName ex)
	    {
		// log the problem and raise an exception
		throw new INITIALIZE(Logging.error(LoggingEventIds.RESOLVE_REL_SERVICE_RAISED, ex));
	    }

	    org.omg.CORBA.Object rootpoa_obj = null;
	    try
	    {
		rootpoa_obj = IT_DynamicLoading.getDefaultManagementORB().resolve_initial_references("RootPOA");
	    }
	    catch (InvalidName ex)
	    {
		// log the problem and raise an exception
		throw new INITIALIZE(Logging.error(LoggingEventIds.RESOLVE_ROOT_POA_RAISED, ex));
	    }
	    POA rootPOA = POAHelper.narrow(rootpoa_obj);
	    POAManager poamgr = rootPOA.the_POAManager();
	    try
	    {
		// Activating the root POA manager lets objects on the management ORB receive requests.
		poamgr.activate();
	    }
	    catch(AdapterInactive ex)
	    {
		// log the problem and raise an exception
		throw new INITIALIZE(Logging.error(LoggingEventIds.ACTIVATE_ROOT_POA_RAISED, ex));
	    }

	    // Now we need  a ManagementLogStreamImpl to process managed ORBs' event reports 
	    try
	    {
		// If no adaptor server exists yet, the call on it throws; this is only logged and
		// m_management_log_stream stays null.
		IT_IIOPAdaptorServer iiop_adaptor_server = default_iiop_adaptor_server();
		iiop_adaptor_server.setShutdownHandler(this);
                
		m_management_log_stream = new ManagementLogStreamImpl(iiop_adaptor_server);
	    }
	    catch(Exception ex)
	    {
		Logging.error(
		    LoggingEventIds.GENERIC_FN_RAISED, 
		    new Object[] {"MgmtORBSingleton.add_reference()", ex}
		);
	    }
	}
    }

    public void register_ORB_state(RUMPerORBState ORB_state)
    {
	m_ORB_states.put(ORB_state, ORB_state);
    }
	
    public void unregister_ORB_state(RUMPerORBState ORB_state)
    {
	m_ORB_states.remove(ORB_state);
    }
        
    synchronized public void remove_reference(ORB managed_orb)
    {
	m_ref_count--;
	if(m_ref_count == 0)
	{                
	    // shutdown and destroy the IIOP adaptor
	    try
	    {
		IIOPAdaptorServer iiop_adaptor_server = IT_DynamicLoading.getDefaultIIOPAdaptorServer();
		if(iiop_adaptor_server != null)
		{
		    iiop_adaptor_server.destroy();
		}
	    }
	    catch(AdaptorNotReadyException ex)
	    {
	    }
	    catch(Exception ex)
	    {
		Logging.error(
		    LoggingEventIds.GENERIC_FN_RAISED, 
		    new Object[] {"MgmtORBSingleton.remove_reference()", ex}
		);
	    }

	    // release MBeanServer
	    MBeanServerFactory.releaseMBeanServer(IT_DynamicLoading.getDefaultMBeanServer());
	    IT_DynamicLoadingPrivate.setDefaultMBeanServer(null);

	    // shutdown and destroy the default management ORB
	    IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(null);
	    // The management ORB is shut down without waiting for pending requests and then destroyed,
	    // after the adaptor and MBeanServer have been released; the process and server ids are
	    // cleared so the next first add_reference sets them again.
	    IT_DynamicLoading.getDefaultManagementORB().shutdown(false);
	    IT_DynamicLoading.getDefaultManagementORB().destroy();
	    IT_DynamicLoadingPrivate.setDefaultManagementORB(null);
	    IT_DynamicLoading.setManagedProcessId(null);
	    IT_DynamicLoading.setManagedServerId(null);
	    IT_DynamicLoadingPrivate.removeProcessObjectName();
	}
    }
	
    /**
     * Synchronized on the class so concurrent first calls create only one instance.
     */
    synchronized static public MgmtORBSingleton instance()
    {
	// try for the defacto singleton
	if(MgmtORBSingleton.sm_instance==null)
	{
	    MgmtORBSingleton.sm_instance = new MgmtORBSingleton();
	}
	
	return MgmtORBSingleton.sm_instance;
    }
	
    public String primary_managed_orbname()
    {
	return m_primary_managed_orbname;
    }
	
    /**
     * These accessors return the process-wide defaults held by IT_DynamicLoading, not fields of
     * this object.
     */
    public ORB mgmt_ORB()
    {
	return IT_DynamicLoading.getDefaultManagementORB();
    }
	
    public MBeanServer default_mbean_server()
    {
	return IT_DynamicLoading.getDefaultMBeanServer();
    }
	
    public IT_IIOPAdaptorServer default_iiop_adaptor_server()
    {
	return (IT_IIOPAdaptorServer)(IT_DynamicLoading.getDefaultIIOPAdaptorServer());
    }
	
    /**
     * No action is taken before a shutdown.
     */
    public void shutdownPending(boolean transitive)
    throws ShutdownException
    {
    }

    /**
     * With should_exit the JVM exits at once. Otherwise the first call takes an extra reference,
     * shuts down each registered ORB waiting for completion, then releases that reference with
     * remove_reference(null), so teardown runs there only if the count reaches zero; a count of 0
     * becomes 1 and then 0. Afterwards the instance is detached and later calls only log
     * REDUNDANT_SHUTDOWN.
     */
    synchronized public void shutdown(boolean should_exit)
    throws ShutdownException
    {
	if(should_exit)
	{
	    System.exit(0);
	}
	else
        if(!m_was_shutdown)
    	{
	    try
	    {
		// shut down each managed ORB
		m_ref_count++;
                // The loop runs over an array snapshot of the states, so changes to the table
                // while ORBs shut down do not disturb it.
                Object [] ORB_states = m_ORB_states.values().toArray();
                for(int os=0; os<ORB_states.length; os++)
		{
		    RUMPerORBState ORB_state = (RUMPerORBState)(ORB_states[os]);
		    ORB normal_ORB = (ORBImpl)(ORB_state.orb());
		    normal_ORB.shutdown(true);
		}
		remove_reference(null);

		m_was_shutdown = true;
		m_thread = null;
		m_ORB_states = null;
		MgmtORBSingleton.sm_instance = null;

		// clear the default management ORB and adaptor references
		IT_DynamicLoadingPrivate.setDefaultManagementORB(null);
		IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(null);
		// If no log stream was created this throws; the catch logs it and the steps already taken
		// stay in effect.
		m_management_log_stream.destroy();
		m_management_log_stream = null;
	    }
	    catch(Exception ex)
	    {
		Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"shutdown_server()", ex});
	    }
	}
	else
	{
	    Logging.error(LoggingEventIds.REDUNDANT_SHUTDOWN);
	}
    }

    /**
     * Blocks in the management ORB's run until that ORB is shut down; a management ORB must exist
     * when this is called.
     */
    public void run()
    {
	IT_DynamicLoading.getDefaultManagementORB().run();
    }

    /**
     * Null before the first add_reference, when its creation failed, or after shutdown.
     */
    public ManagementLogStreamImpl management_log_stream()
    {
	return m_management_log_stream;
    }
}
