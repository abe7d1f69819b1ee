/*
 * Connects an ORB's POA layer to a node daemon and its location domain, and reports activator and
 * adapter changes to the daemon's dynamic state registry. The methods that contact the registry
 * each call on_demand_connect first. That call builds one internal ORB and one
 * ProcessRegistrationImpl for the whole JVM under sm_mutex. It then either reuses registration
 * info already stored there for this ORB's name, or registers the process with the node daemon and
 * stores the result. Per-instance fields keep this connection's results, while the static fields
 * are shared by every instance. Failures go through m_orb_data.report_message and are mostly
 * thrown as OBJ_ADAPTER with COMPLETED_NO, but unregister_adapter and shutdown only report.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistry;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemon;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;

import java.util.ArrayList;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.AdapterActivator;

/**
 * IMR functionality for an ORB: connecting to the node daemon,
 * registering the ORB's process, tracking adapter activators and
 * handling POA registration with the location domain.
 *
 * Until a connection has been made, m_location_domain == null.
 */
final class IMRSubsystem {
    /**
     * Per-ORB state that supplies the ORB name, its ORB, configuration, binding manager and
     * message reporting used throughout.
     */
    private POAPerORBState m_orb_data; 
    /**
     * Number of registered activators; only the 0 to 1 and 1 to 0 transitions reach the registry,
     * and the count is restored when that remote call fails.
     */
    private long m_registered_activator_count = 0;
    /**
     * Set by on_demand_connect; shutdown treats a non-null value as proof that a connection was
     * made.
     */
    private String m_location_domain;
    private String m_process_name;
    private String m_node_daemon_name;
    /**
     * Registry taken either from the shared registration info or from register_process, and used
     * for every activator, adapter and shutdown call.
     */
    private DynamicStateRegistry m_dynamic_state_registry;
    /**
     * Refreshed from the shared registration object on each connect attempt and handed to
     * register_process.
     */
    private ProcessDynamicState m_proc_dyn_state;

    /**
     * Shared by all instances and created under sm_mutex; it keeps registration info per ORB name,
     * so later ORBs sharing the internal ORB can skip register_process.
     */
    private static ProcessRegistrationImpl sm_process_registration = null;
    private static ORB sm_internal_orb = null;
    /**
     * Class-wide lock for creating the static internal ORB and registration object; instance
     * methods only lock their own instance, so they can't provide this.
     */
    private static Object sm_mutex = new Object();

    /**
     * Name under which sm_process_registration is registered as an initial reference on each ORB
     * that connects.
     */
    private static final String PROCESS_REGISTRATION_REFERENCE_NAME = 
        "IT_NodeDaemonProcessRegistration";

    /**
     * Nothing contacts the node daemon here; connection waits until a synchronized method calls
     * on_demand_connect.
     */
    protected IMRSubsystem(POAPerORBState orb_data) {
	m_orb_data = orb_data;
    }

    /**
     * Returns the location domain name, connecting to the node daemon
     * on demand. If the connection fails, an OBJ_ADAPTER exception
     * is thrown.
     */
    protected synchronized String location_domain() {

	// Runs on every call; it first looks up registration info saved by an earlier connect for this
	// ORB name, so the node daemon is asked only when none is found.
	on_demand_connect();

	return m_location_domain;
    }


    /**
     * Replaces the shared internal ORB for all instances without taking sm_mutex; a non-null value
     * here stops on_demand_create_internal_orb from building one, but sm_process_registration is
     * still created on demand for it.
     */
    void set_internal_orb(ORB internal_orb) {
	sm_internal_orb = internal_orb;
    }

    /**
     * Registers an activator. Registering the first one tells the
     * dynamic state registry that the ORB can activate.
     */
    protected synchronized void register_activator(AdapterActivator activator) {

	// First make sure our orb is "registered" with the IMR on
	// demand.

	on_demand_connect();

	// Incremented before the remote call so the check below sees 1 only for the first activator;
	// for example 0 to 1 sends orb_can_activate(name, true), while 1 to 2 sends nothing.
	m_registered_activator_count++;

	if(m_registered_activator_count == 1) {
	    
	    // First activator; activate ORB now
	    try {
		// The remote registry is told before the local process dynamic state, so a failure here
		// leaves the local state unchanged.
		m_dynamic_state_registry.orb_can_activate
		    (m_orb_data.orb_name(), true);
	    }
	    catch (OrbNameNotExist ex) {
		// Undo the increment so that the next register_activator retries the first-activator
		// notification.
		m_registered_activator_count--;

		m_orb_data.report_message
		    (23, 
		     (short) 32, 
		     POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		     m_orb_data.orb_name());
		
		throw new OBJ_ADAPTER
		    (POAExceptionMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		     1230243083, CompletionStatus.COMPLETED_NO);
	    }
	    catch (SystemException ex) {
		// Any other system exception also restores the count and is rethrown unchanged.
		m_registered_activator_count--;
		throw ex;
	    }

	    // First activator -> activate ORB
	    sm_process_registration.process_dynamic_state_impl().
		orb_can_activate(m_orb_data, true);
	}
    }
    
    /**
     * Unregisters an activator. Removing the last one tells the
     * dynamic state registry that the ORB can no longer activate.
     */
    protected synchronized void unregister_activator(AdapterActivator activator) {
	on_demand_connect();

	// Decremented first; only reaching zero, for example 1 to 0, sends orb_can_activate(name,
	// false) to the registry and then to the local state.
	m_registered_activator_count--;
	
	if(m_registered_activator_count == 0) {
	    
	    // Last activator being removed -> deactivate ORB now

	    try {
		m_dynamic_state_registry.orb_can_activate
		    (m_orb_data.orb_name(), false);
	    }
	    catch (OrbNameNotExist ex) {
		// Restore the count so the ORB still counts its last activator after the failed
		// notification.
		m_registered_activator_count++;

		m_orb_data.report_message
		    (23, 
		     (short) 32, 
		     POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		     m_orb_data.orb_name());
		
		throw new OBJ_ADAPTER
		    (POAExceptionMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		     1230243083, CompletionStatus.COMPLETED_NO);
	    }
	    catch (SystemException ex) {
		m_registered_activator_count++;
		throw ex;
	    }

	    // Last activator being removed -> deactivate ORB now
	    sm_process_registration.process_dynamic_state_impl().
		orb_can_activate(m_orb_data, false);
	}
    }

    /**
     * Registers the POA's endpoint as an endpoint replica with the
     * dynamic state registry and returns the updated endpoint and
     * replica count.
     */
    protected synchronized void register_adapter(POAImpl poa,
	    IOREndpoint endpoint, IOREndpointHolder updated_endpoint, IntHolder count) {

	// Must run before the try block so that m_dynamic_state_registry is set; its OBJ_ADAPTER
	// failures pass straight to the caller.
	on_demand_connect();

        try {
	    EndpointReplica endpoint_replica = new EndpointReplica();
            
            // The template IOR is built from the endpoint with an empty object key and empty type
            // id, then replaced by the binding manager's proxy before it is sent.
            IOR template = endpoint.get_ior(new byte[0], "");
            endpoint_replica.ior_template = m_orb_data.binding_manager().get_proxy(template);

            // A replica is keyed by ORB name plus endpoint id; unregister_adapter rebuilds the
            // same pair to remove it.
            endpoint_replica.id = new EndpointReplicaId();
	    endpoint_replica.id.orb_name = m_orb_data.orb_name();
	    endpoint_replica.id.endpoint_id = endpoint.endpoint_id();
	
	    ObjectHolder reference_template = new ObjectHolder();
	    // The registry fills the caller's count holder directly and returns a reference template
	    // whose endpoint becomes the caller's updated endpoint.
	    m_dynamic_state_registry.register_endpoint_replica(endpoint_replica,
					     reference_template, count);

	    // find_endpoint fills updated_endpoint from the returned template and its octet output is
	    // discarded; if no endpoint is found, INTERNAL is thrown.
	    if(!m_orb_data.binding_manager().get_ior(reference_template.value).
		find_endpoint(updated_endpoint, new OctetSeqHolder())) {
		m_orb_data.report_message
		    (7, 
		     (short) 32, 
		     POAEventMessages.INVALID_LOCATOR_ENDPOINT_MSG);
		throw new INTERNAL
		    (POAExceptionMessages.INVALID_LOCATOR_ENDPOINT_MSG, 
		     1230243079, CompletionStatus.COMPLETED_NO);
	    }

	    // The local process state records the replica only after the registry accepted it and its
	    // endpoint was found.
	    sm_process_registration.process_dynamic_state_impl().
		register_endpoint_replica(m_orb_data, endpoint_replica);

	    m_orb_data.report_message
		(206, 
		 (short) 1, POAEventMessages.POA_REGISTERED_WITH_DOMAIN_MSG, 
		 poa.the_name());

	    return;
	}
	catch (DynamicRegistrationNotAllowed ex) {
	    // Each registry exception below is reported as an event and turned into a CORBA system
	    // exception with COMPLETED_NO; a refused dynamic registration becomes NO_PERMISSION.
	    m_orb_data.report_message
               (3, 
		(short) 32, 
		POAEventMessages.DYNAMIC_REGISTRATION_NOT_ALLOWED_MSG, 
		poa.the_name());

	    throw new NO_PERMISSION
		(POAExceptionMessages.DYNAMIC_POA_REGISTRATION_DENIED_MSG, 
		 1230243074, CompletionStatus.COMPLETED_NO);
	}
	catch (InvalidOrbName ex) {
	    m_orb_data.report_message
		(18, 
		 (short) 32, 
		 POAEventMessages.POA_REGISTERED_IN_DIFFERENT_ORB_MSG, 
		 poa.the_name());

	    throw new OBJ_ADAPTER
		(POAExceptionMessages.POA_REGISTERED_IN_DIFFERENT_ORB_MSG, 
		 1230243081, CompletionStatus.COMPLETED_NO);
	}
	catch (WrongType ex) {
	    m_orb_data.report_message
		(20, 
		 (short) 32, 
		 POAEventMessages.POA_NOT_CONFIGURED_AS_PERSISTENT_MSG, 
		 poa.the_name());

	    throw new OBJ_ADAPTER
		(POAExceptionMessages.POA_NOT_CONFIGURED_AS_PERSISTENT_MSG, 
		 1230243082, CompletionStatus.COMPLETED_NO);
	}
	catch (ProcessNotExist ex) {
	    m_orb_data.report_message
		(24, 
		 (short) 32, 
		 POAEventMessages.PROCESS_NOT_EXIST_MSG, m_process_name);

	    throw new OBJ_ADAPTER(POAExceptionMessages.PROCESS_NOT_EXIST_MSG,
				  1230243085, 
		                  CompletionStatus.COMPLETED_NO);
	}
	catch (ProcessInWrongNodeDaemon ex) {
	    m_orb_data.report_message
		(25, 
		 (short) 32, 
		 POAEventMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG, 
		 m_process_name);

	    throw new OBJ_ADAPTER(POAExceptionMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG, 1230243086, CompletionStatus.COMPLETED_NO);
	}
	catch (OrbNameNotExist ex) {
	    m_orb_data.report_message
		(19, 
		 (short) 32, 
		 POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		 m_orb_data.orb_name());
	    
	    throw new OBJ_ADAPTER
		(POAExceptionMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		 1230243083, CompletionStatus.COMPLETED_NO);
	}
	catch (OrbInWrongProcess ex) {
	    m_orb_data.report_message
		(26, 
		 (short) 32, 
		((POAEventMessages.ORB_REGISTERED_IN_WRONG_PROCESS_MSG)), 
		 m_orb_data.orb_name());

	    throw new OBJ_ADAPTER(POAExceptionMessages.ORB_REGISTERED_IN_WRONG_PROCESS_MSG, 1230243087, CompletionStatus.COMPLETED_NO);
	}
	catch (NO_PERMISSION ex) { 
	    // NO_PERMISSION is a SystemException, so this handler has to stay above the generic one;
	    // it is reported and rethrown unchanged instead of being wrapped.
	    m_orb_data.report_message
		(4, 
		 (short) 32, 
		 POAEventMessages.NO_PERMISSION_TO_REGISTER_POA_MSG, poa.the_name());
	    
	    throw ex;
        }
	catch (SystemException ex) {
	    // Catches every other system exception raised in the try block, including the INTERNAL
	    // thrown above for a missing endpoint, which is reported again and replaced by
	    // OBJ_ADAPTER.
	    m_orb_data.report_message
		(5, 
		 (short) 32, 
		 POAEventMessages.POA_REGISTRATION_SYSTEM_ERROR_MSG, poa.the_name(), ex.toString());
	    
	    throw new OBJ_ADAPTER(POAExceptionMessages.POA_REGISTRATION_SYSTEM_ERROR_MSG, 1230243072, CompletionStatus.COMPLETED_NO);
	}
    }

    /**
     * Unregisters the POA's endpoint replica from the dynamic state
     * registry. Failures are only reported, not thrown.
     */
    protected synchronized void unregister_adapter(POAImpl poa, IOREndpoint endpoint) {

	// A connection is made even for removal, since the registry reference comes only from
	// connecting.
	on_demand_connect();

        try {
	    // Same ORB name and endpoint id pair that register_adapter sent.
	    EndpointReplicaId id = new EndpointReplicaId();
	    id.orb_name = m_orb_data.orb_name();
	    id.endpoint_id = endpoint.endpoint_id();

	    m_dynamic_state_registry.
		unregister_endpoint_replica(id);
	}
	catch (EndpointReplicaNotRegistered ex) {
	    // Both failure paths only report, so the caller never sees an exception from
	    // deregistration.
	    m_orb_data.report_message	   
		(10, 
		 (short) 16, 
		 POAEventMessages.POA_NOT_REGISTERED_MSG, poa.the_name());
	}
	catch (SystemException ex) {
	    m_orb_data.report_message
		(9, 
		 (short) 16, 
		 POAEventMessages.POA_DEREGISTRATION_SYSTEM_ERROR_MSG, 
		 poa.the_name(), ex.toString());
	}
    }

    /**
     * Unregisters this ORB from the registry only if a connection was made earlier; it never
     * connects, and failures are reported, not thrown.
     */
    protected synchronized void shutdown() {

        if(m_location_domain != null) {
            try {
                m_dynamic_state_registry.
		    unregister_orb(m_orb_data.orb_name());
            }
            catch (OrbNameNotExist ex) {
                m_orb_data.report_message
                    (19, 
		     (short) 32, 
		     POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		     m_orb_data.orb_name());
            } 
            catch (SystemException ex) {
                m_orb_data.report_message
		    (101, 
		     (short) 16, 
		     POAEventMessages.ORB_DEREGISTRATION_SYSTEM_ERROR_MSG, 
		     m_orb_data.orb_name(), ex.toString());
 	    } 
	}
    }

    /****************** private implementation ********************/

    private void on_demand_create_internal_orb() {

	// Both null checks run under the class-wide lock, so concurrent instances create at most one
	// internal ORB and one registration object.
	synchronized (sm_mutex) {
	    
	    // Internal ORB is created on demand
	    if (sm_internal_orb == null) {

		// Falls back to "IT_POAInternalORB." plus the ORB name when no name is configured or it is
		// empty; for example ORB name "srv" gives "IT_POAInternalORB.srv".
		String orbdName = m_orb_data.get_internal_orb_name();
		if ( orbdName == null || orbdName.length() == 0 ) {
		    orbdName = "IT_POAInternalORB."+m_orb_data.orb_name();
		}
		
		ArrayList init_args = new ArrayList();
		init_args.add(new String("-ORBid"));
		init_args.add(new String("IT_POAInternalORB"));
		
		init_args.add(new String("-ORBname"));
		init_args.add(orbdName);
		
		// Thread pool limits for the internal ORB
		init_args.add(new String("-ORBthread_pool:high_water_mark"));
		// Each option goes in as a pair of arguments, option then value; here high water mark 100
		// and low water mark 2.
		init_args.add(new String("100"));
		init_args.add(new String("-ORBthread_pool:low_water_mark"));
		init_args.add(new String("2"));
		
		StringHolder domain_name = new StringHolder();
		
		try {
		    // The found flag is not checked and a type mismatch is ignored; whatever the holder
		    // holds afterwards is passed as the domain name.
		    m_orb_data.config().get_string("domain_name", domain_name);
		}
		catch (TypeMismatch ex) {}
		
		String domainName = domain_name.value;
		
		init_args.add(new String("-ORBdomain_name"));
		init_args.add(domainName);

		// config_domains_dir is passed on only when it is found and non-empty.
		boolean set_dom_dir = false;
		StringHolder config_domains_dir = new StringHolder();
		try {
		    set_dom_dir =
			m_orb_data.config().
			get_string("config_domains_dir",config_domains_dir);
		}
		catch (TypeMismatch ex) { /* ignore  */ }
		String configDomainsDirName = config_domains_dir.value;
		if (set_dom_dir &&
			configDomainsDirName != null &&
			configDomainsDirName.length() > 0) {
		    // We add it to the list, just like any other name value pair
		    init_args.add(new String("-ORBconfig_domains_dir"));
		    init_args.add(configDomainsDirName);
		}

		// Pass the configured config_dir on to the internal ORB
		boolean set_cfg_dir = false;
		// config_dir follows the same rule: it is passed only when found and non-empty.
		StringHolder config_dir = new StringHolder();
		try {
		    set_cfg_dir =
			m_orb_data.config().
			get_string("config_dir",config_dir);
		}
		catch (TypeMismatch ex) { /* ignore  */ }
		String configDirName = config_dir.value;
		if (set_cfg_dir &&
			configDirName != null &&
			configDirName.length() > 0) {
		    // We add it to the list, just like any other name value pair
		    init_args.add(new String("-ORBconfig_dir"));
		    init_args.add(configDirName);
		}


		BooleanHolder share_vars = new BooleanHolder();
		// Stays true when the key is missing or has the wrong type; only an explicit false skips
		// copying the shared entries.
		boolean share_variables_with_internal_orb = true;	// Default value.
		try {
		    if(m_orb_data.config().
		       get_boolean("share_variables_with_internal_orb", share_vars)) {
			share_variables_with_internal_orb = share_vars.value;
		    }
		}
		catch (TypeMismatch ex) { /* ignore */ }

		if(share_variables_with_internal_orb) {
		    // Adds the selected security, plug-in and GSP entries of this ORB's configuration as
		    // extra -ORB arguments.
		    add_default_data(init_args);
		}

		
		// Standard ORB.init with the assembled arguments and no properties; the result becomes the
		// internal ORB for every instance.
		sm_internal_orb = ORB.init
		    (
		     (String [])init_args.toArray
		     (
		      new String[init_args.size()]
		      ),
		     null
		     );
	    }

	    // Created in the same locked block as the ORB, and also for an internal ORB supplied
	    // through set_internal_orb, which skips the block above.
	    if (sm_process_registration == null) {
		// Bound to whichever internal ORB is current, whether built above or supplied earlier.
		sm_process_registration = new ProcessRegistrationImpl
		    (sm_internal_orb);
	    }
	}

	// Runs outside the lock on every connect attempt, for this instance's ORB; a BAD_INV_ORDER
	// from the registration is ignored.
	try {
	    m_orb_data.
		orb().it_register_initial_reference
		(PROCESS_REGISTRATION_REFERENCE_NAME, sm_process_registration, false);
	}
	catch (BAD_INV_ORDER ex) {}

	// Taken from the shared registration object, so all ORBs using it pass the same dynamic state
	// to register_process.
	m_proc_dyn_state = sm_process_registration.process_dynamic_state(); 
    }


    private void on_demand_connect() {

	// Must come first, because sm_internal_orb and sm_process_registration are used below and may
	// still be null.
	on_demand_create_internal_orb();

	StringHolder location_domain = new StringHolder();
	StringHolder process_name = new StringHolder();
	StringHolder node_daemon_name = new StringHolder();
	DynamicStateRegistryHolder dynamic_state_registry = 
            new DynamicStateRegistryHolder();

	// First try just to grab info from the process
	// registration implementation itself

	if(sm_process_registration.get_registration_info(m_orb_data.orb_name(),
							 location_domain, 
							 process_name, 
							 node_daemon_name, 
							 dynamic_state_registry)) {
	    // Stored info was found: copy it and return without contacting the node daemon or
	    // reporting the connected event.
	    m_location_domain = location_domain.value;
	    m_process_name = process_name.value;
	    m_node_daemon_name = node_daemon_name.value;
	    m_dynamic_state_registry = dynamic_state_registry.value;
	    return;
	}
    	NodeDaemon node_daemon;

	try {
	    // The node daemon is resolved through the shared internal ORB, not through this ORB.
	    org.omg.CORBA.Object ref = sm_internal_orb.resolve_initial_references
		("IT_NodeDaemon");
	    
	    node_daemon = NodeDaemonHelper.narrow(ref);
	} catch (InvalidName ex) {
	    m_orb_data.report_message
		(28, 
		 (short) 32, 
		 POAEventMessages.INVALID_NODE_DAEMON_IOR_MSG);
	    throw new OBJ_ADAPTER(POAEventMessages.INVALID_NODE_DAEMON_IOR_MSG, 
				  1230243090, 
		                  CompletionStatus.COMPLETED_NO);
	} catch (SystemException ex) {
	    m_orb_data.report_message
		(12, 
		 (short) 32, 
		 POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG, ex.toString());
	    throw new OBJ_ADAPTER(POAExceptionMessages.CONNECTION_SYSTEM_ERROR_MSG, 
				  1230243072, 
				  CompletionStatus.COMPLETED_NO);
	}

	// A nil reference narrows to null and is rejected here with its own message.
	if (node_daemon == null) {
	    m_orb_data.report_message
		(28, 
		 (short) 32, 
		 POAExceptionMessages.BAD_NODE_DAEMON_REF_MSG);
	    throw new OBJ_ADAPTER
		(POAExceptionMessages.BAD_NODE_DAEMON_REF_MSG, 
		 1230243074, 
		 CompletionStatus.COMPLETED_NO);
	}
	
	Configuration config = null;
        
        try {
            // Configuration is resolved on this ORB; if the reference is missing, INITIALIZE is
            // thrown without any report.
            config = ConfigurationHelper.narrow
		(m_orb_data.orb().resolve_initial_references
		 ("IT_Configuration"));
        } catch (InvalidName ex) {
            throw new INITIALIZE();
        }

	StringHolder proc_name_holder = new StringHolder();
	try {
            // process_name defaults to empty when it is absent or has the wrong type; the holder
            // is sent to register_process and read back as m_process_name.
            if(!config.get_string("process_name", proc_name_holder))
		proc_name_holder.value = "";
	}
        catch (TypeMismatch ex) {
            proc_name_holder.value = "";
	}

	// Process monitoring is on unless the key is explicitly false.
	boolean monitor_process = true;
	try {
	    BooleanHolder monitor_process_holder = new BooleanHolder();
	    if (config.get_boolean("plugins:poa:monitor_process",
				    monitor_process_holder)) {
		monitor_process = monitor_process_holder.value;
	    }
        }
	catch (TypeMismatch ex) {} // just in case user specifies this entry as a string
	catch (org.omg.CORBA.SystemException ex) {} // and, just in case, we can't find the key.

	try {


	    // With monitoring off, the name sent becomes "<Java process>:NOT_MONITORED".
	    String process_name_str = "<Java process>";

	    if (!monitor_process) {
		process_name_str = process_name_str + ":NOT_MONITORED";
		m_orb_data.report_message
		    (30, 
		     (short) 1, 
		     POAEventMessages.NO_PROCESS_MONITORING_MSG, 
		     process_name_str);
	    }

	    // First create/lookup the process
	    
	    StringHolder location_domain_out = new StringHolder();
	    StringHolder node_daemon_name_out = new StringHolder();
	    ShortHolder node_daemon_location_port = new ShortHolder();

	    // The registry, location domain, node daemon name and its port come back through holders;
	    // the registry holder is the same one passed to get_registration_info above.
	    node_daemon.
		register_process(m_orb_data.orb_name(), 
				 process_name_str, 
				 m_proc_dyn_state, 
				 sm_process_registration.accepting_port(),
				 proc_name_holder, 
				 location_domain_out,
				 node_daemon_name_out, 
				 dynamic_state_registry, 
				 node_daemon_location_port);


	    // m_node_daemon_name is not set on this path; the daemon name only goes into
	    // set_registration_info below.
	    m_process_name = proc_name_holder.value;
	    m_location_domain = location_domain_out.value;
	    m_dynamic_state_registry = dynamic_state_registry.value;

            // With monitoring on, the code waits for the node daemon to connect back to the
            // accepting port sent above; without that connection it reports and throws.
            if (!monitor_process) {
               ; // do nothing
            } else if (sm_process_registration.
		wait_for_connection(m_location_domain,
				    node_daemon_name_out.value, 
				    node_daemon_location_port.value)) {
               ; // do nothing
            } else {
                m_orb_data.report_message
		    (29, 
		     (short) 32, 
		     POAEventMessages.NO_CONNECTION_FROM_NODE_DAEMON_MSG, 
		     m_location_domain,
		     node_daemon_name_out.value, 
		     String.valueOf(node_daemon_location_port.value) );
		// This OBJ_ADAPTER is thrown inside the try, so the SystemException handler below reports
		// it again and replaces it with the connection-error OBJ_ADAPTER.
		throw new OBJ_ADAPTER
		    (POAExceptionMessages.BAD_NODE_DAEMON_REF_MSG, 
		     1230243072, 
		     CompletionStatus.COMPLETED_NO);
	    }
	    
	    // Store registration information in the registration
	    // object to allow shared access with any other ORBs that
	    // share the internal ORB.

	    sm_process_registration.
		set_registration_info(m_orb_data.orb_name(), 
				      m_location_domain,
				      m_process_name, 
				      node_daemon_name_out.value, 
				      m_dynamic_state_registry);	    
	}
	catch (OrbNameExist ex) {
	    // Each registration exception is reported with the ORB or process name and thrown as
	    // OBJ_ADAPTER with COMPLETED_NO.
	    m_orb_data.report_message
		(2, 
		 (short) 32, 
		 POAEventMessages.ORB_ALREADY_REGISTERED_MSG, m_orb_data.orb_name());

	    throw new OBJ_ADAPTER(POAExceptionMessages.ORB_ALREADY_REGISTERED_MSG, 
				  1230243088, CompletionStatus.COMPLETED_NO);
	}
	catch (OrbNameNotExist ex) {
	    m_orb_data.report_message
                    (19, 
                     (short) 32, 
                     POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		     m_orb_data.orb_name());

	    throw new OBJ_ADAPTER
		(POAExceptionMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG, 
		 1230243083, CompletionStatus.COMPLETED_NO);
	}
	catch (ProcessNotExist ex) {
	    m_orb_data.report_message
		(24, 
		 (short) 32, 
		 POAEventMessages.PROCESS_NOT_EXIST_MSG, proc_name_holder.value);
	    throw new OBJ_ADAPTER
		(POAExceptionMessages.PROCESS_NOT_EXIST_MSG, 1230243085, CompletionStatus.COMPLETED_NO);
	}
	catch (ProcessExist ex) {
	    m_orb_data.report_message
		(27, 
		 (short) 32, 
		 POAEventMessages.PROCESS_ALREADY_REGISTERED_MSG, proc_name_holder.value);
	    throw new OBJ_ADAPTER
		(POAExceptionMessages.PROCESS_ALREADY_REGISTERED_MSG, 
		 1230243089, 
		 CompletionStatus.COMPLETED_NO);
	}
	catch (ProcessInWrongNodeDaemon ex) {
	    m_orb_data.report_message
		(25, 
		 (short) 32, 
		 POAEventMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG, proc_name_holder.value);
	    throw new OBJ_ADAPTER(POAExceptionMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG, 1230243086, CompletionStatus.COMPLETED_NO);
	} 
	catch (SystemException ex) {
	    m_orb_data.report_message
		(12, 
		 (short) 32, 
		 POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG, ex.toString());
	    throw new OBJ_ADAPTER
		(POAExceptionMessages.CONNECTION_SYSTEM_ERROR_MSG, 
		 1230243072, 
		 CompletionStatus.COMPLETED_NO);
	}

	// Reached only after a fresh registration with the node daemon, never on the stored-info path.
	m_orb_data.report_message
	    (200, 
	     (short) 1, 
	     POAEventMessages.CONNECTED_TO_DOMAIN_MSG);

    }

    /**
     * Copies selected entries of this ORB's configuration into argument pairs of the form
     * -ORB<name> value for the internal ORB.
     */
    private void add_default_data(ArrayList init_args) {

	// Configuration entries passed on to the internal ORB: name, type, unused
	String data[] = 
	{
	    // Security 
	    "policies:target_secure_invocation_policy:requires", "LIST", "",
	    "policies:target_secure_invocation_policy:supports", "LIST", "",
	    "policies:client_secure_invocation_policy:requires", "LIST", "",
	    "policies:client_secure_invocation_policy:supports", "LIST", "",
	    "binding:server_binding_list", "LIST", "",
	    "principal_sponsor:csi:use_principal_sponsor", "BOOLEAN", "",
	    "policies:csi:auth_over_transport:client_supports", "LIST", "",
	    "policies:csi:auth_over_transport:target_requires", "LIST", "",
	    "policies:csi:auth_over_transport:target_supports", "LIST", "",
	    "policies:csi:auth_over_transport:server_domain_name", "STRING", "",
	    // ORB plug-ins
	    "orb_plugins", "LIST", "",
	    "plugins:security:share_credentials_across_orbs", "BOOLEAN", "",
	    // GSP
	    "plugins:gsp:action_role_mapping_file", "STRING", "",
	    "plugins:gsp:authorization_policy_store_type", "STRING", "",
	    "plugins:gsp:authorization_policy_enforcement_point", "STRING", "",
	    "plugins:gsp:acl_policy_data_id", "STRING", "",
	};

	// Steps by three because each table entry holds a name, a type and an unused third slot.
	for (int index = 0; index < data.length; index = index + 3) {
	    try {
		String value = "";
		boolean valueSet = false;
		String type = data[index + 1];

		// List items are joined with commas; for example ["a","b"] becomes "a,b".
		if (type.equals("LIST")) {
		    ConfigListHolder holder = new ConfigListHolder();
		    valueSet = m_orb_data.config().get_list(data[index], holder);
		    if (valueSet == false) {
			// A list that is not configured adds nothing.
			continue;
		    } 
		    String config_value[] = holder.value;
		    for (int i=0; i<config_value.length; i++) {
			value = value + config_value[i];
			if (i < config_value.length - 1) {
			    value = value + ",";
			}
		    }
		    // A list of empty entries (server_binding_list [""]) would read back from the
		    // arguments as an empty list; the internal ORB reads it from the domain instead.
		    if (value.length() == 0) {
			continue;
		    }
		} else if (type.equals("STRING")) {
		    StringHolder holder = new StringHolder();
		    valueSet = m_orb_data.config().get_string(data[index], holder);
		    // A found string is passed exactly as read.
		    value = holder.value;
		} else if (type.equals("LONG")) {
		    IntHolder holder = new IntHolder();
		    // The int is converted to text, for example 42 becomes "42".
		    valueSet = m_orb_data.config().get_long(data[index], holder);
		    value = new Long(holder.value).toString();
		} else if (type.equals("BOOLEAN")) {
		    BooleanHolder holder = new BooleanHolder();
		    valueSet = m_orb_data.config().get_boolean(data[index], holder);
		    // The boolean is converted to the text "true" or "false".
		    value = new Boolean(holder.value).toString();
		}

		// A type other than the four handled leaves valueSet false, so nothing is added for that
		// entry.
		if (valueSet == true) {
		    // For example "orb_plugins" becomes the option "-ORBorb_plugins", followed by its
		    // value.
		    init_args.add(new String("-ORB" + data[index]));
		    init_args.add(value);
		}
		
	    } catch (TypeMismatch ex) {
		// Entries of the wrong type are skipped.
	    }
	}
    }
}
