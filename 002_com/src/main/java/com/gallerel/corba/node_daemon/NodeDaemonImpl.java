/*
 * Sets up and serves this host's node daemon object. The constructor builds a persistent, user-id
 * POA under the root POA and activates this servant in it under a fixed id. It publishes that
 * reference under a plain-text key, then creates a child POA whose one default servant is the
 * dynamic state registry and builds the ORB-state, endpoint and process registries, each holding
 * this daemon. The ORB-state and process registries activate themselves through getPOA(), so m_poa
 * must exist before them. register_process names or registers a process with the server validator,
 * starts monitoring it, then records its ORB.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.corba.IT_Location.Locator;
import com.gallerel.corba.IT_Location.LocatorPackage.InvalidName;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder;
import com.gallerel.corba.IT_NodeDaemon.EndpointRegistry;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA;
import com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry;
import com.gallerel.corba.IT_NodeDaemon.ProcessRegistry;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.IT_ServerLocation.ServerValidator;
import com.gallerel.corba.IT_ServerLocation.ServerValidatorHelper;

import java.net.InetAddress;
import java.util.Date;

import org.omg.CORBA.Any;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.Policy;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

public class NodeDaemonImpl extends NodeDaemonPOA
{
    private Locator m_locator;
    private Date m_start_time;
    /**
     * Host name cut at its first dot; name() and host() both return it, and it is the node name
     * given to the validator.
     */
    private String m_host;
    private String m_domain_name;

    private POA m_poa;
    private Current m_poa_current;

    private ORB m_orb;

    private EndpointRegistryImpl m_endpoint_registry;
    private ORBStateRegistryImpl m_orb_registry;
    private ProcessRegistryImpl  m_process_registry;
    private DynamicStateRegistryImpl m_dyn_state_registry;
    private org.omg.CORBA.Object m_objref;

    private ServerValidator m_server_validator;

    private static final String PLAIN_TEXT_KEY
	= "IT_NodeDaemon";

    private static final String POA_NAME
	= "IT_NodeDaemon";

    /**
     * Fixed object id; in a PERSISTENT, USER_ID POA it keeps the published reference the same each
     * time the POA is recreated.
     */
    private static final byte[] NODE_DAEMON_OID
	= "NodeDaemon".getBytes();
    private static final byte[] DYNAMIC_STATE_REGISTRY_OID
	= "DynamicStateRegistry".getBytes();

    public NodeDaemonImpl(ORB             orb,
			  Locator         locator,
			  String          persistence_mode,
			  POAManager      manager)
    {
	try
	{
	    m_orb      = orb;
	    m_locator  = locator;
	    m_domain_name = m_locator.domain_name();
	    m_start_time = new Date();

	    m_host = InetAddress.getLocalHost().getHostName();
	    // Keeps only the first label: "alpha.beta.lan" gives "alpha", and a name with no dot is
	    // kept whole.
	    int pos = m_host.indexOf('.');
	    if(pos != -1)
	    {
		m_host = m_host.substring(0, pos);
	    }

 	    POA root_poa =
		POAHelper.narrow(
		    orb.resolve_initial_references("RootPOA")
		);

	    // prepare policies for the Node Daemon POA
	    Any pm_value = orb.create_any();
	    // The persistence-mode string fills one vendor policy and the direct-persistence enum the
	    // other; both policy arrays reuse these two Any values.
	    pm_value.insert_string(persistence_mode);
	    Any persistence_value = orb.create_any();
	    PersistenceModePolicyValueHelper.insert(
	        persistence_value,
                PersistenceModePolicyValue.DIRECT_PERSISTENCE
	    );

	    // the two numeric policy types are vendor-specific
	    Policy [] node_daemon_policies = new Policy[]
	    {
		root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
		orb.create_policy(1230266192,
				  persistence_value),
		orb.create_policy(1230266178, pm_value),
		root_poa.create_id_assignment_policy(
		    IdAssignmentPolicyValue.USER_ID),
		root_poa.create_request_processing_policy(
		    RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
 		root_poa.create_id_uniqueness_policy(
		    IdUniquenessPolicyValue.UNIQUE_ID),
		root_poa.create_servant_retention_policy(
		    ServantRetentionPolicyValue.RETAIN)
	    };

	    // Objects here exist only once explicitly activated: the active object map is the sole
	    // lookup and each servant takes one id.
	    m_poa = root_poa.create_POA(POA_NAME, manager, node_daemon_policies);

	    // prepare the POA Current
	    m_poa_current =
		CurrentHelper.narrow(
		    orb.resolve_initial_references("POACurrent")
		);

	    // Activated under the same id that create_reference_with_id uses below, which is what ties
	    // the published reference to this servant.
	    m_poa.activate_object_with_id(NODE_DAEMON_OID, this);

	    // expose the NodeDaemon object
	    m_objref =
		m_poa.create_reference_with_id(
		    NODE_DAEMON_OID,
		    NodeDaemonHelper.id()
		);
            
            // A missing forwarder initial reference throws InvalidName, which the generic catch
            // below turns into INTERNAL.
            ForwarderHelper.narrow(
                m_orb.resolve_initial_references("IT_PlainTextKeyForwarder")
	    ).add_plain_text_key(PLAIN_TEXT_KEY, m_objref);

	    // prepare policies for a Registry POA
	    Policy [] registry_policies = new Policy [] 
	    {
		root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
		orb.create_policy(1230266192,
				  persistence_value),
		orb.create_policy(1230266178, pm_value),
		root_poa.create_id_assignment_policy(
		    IdAssignmentPolicyValue.USER_ID),
		root_poa.create_request_processing_policy(
		    RequestProcessingPolicyValue.USE_DEFAULT_SERVANT),
 		root_poa.create_id_uniqueness_policy(
		    IdUniquenessPolicyValue.MULTIPLE_ID),
		root_poa.create_servant_retention_policy(
		    ServantRetentionPolicyValue.NON_RETAIN)
	    };

	    // create a POA for registries and their default servants.
	    POA registry_poa =
		m_poa.create_POA("ProcessRegistry", manager, registry_policies);

	    // The child "ProcessRegistry" POA uses a default servant, multiple ids and no retention,
	    // so every id created in it is dispatched to the one servant installed with set_servant.
	    m_endpoint_registry = new EndpointRegistryImpl(this);
	    m_orb_registry = new ORBStateRegistryImpl(this);

	    // Needs the child POA, the POA Current and both registries built just above; the process
	    // registry comes last because it needs all three.
	    m_dyn_state_registry =	
		new DynamicStateRegistryImpl(
		    this,
		    registry_poa,
		    m_poa_current,
		    m_orb_registry,
		    m_endpoint_registry
		);

	    // Install the default servant for use by all registries
	    registry_poa.set_servant(m_dyn_state_registry);

	    // Create and expose the process_registry object
	    m_process_registry =
		new ProcessRegistryImpl(
		    this,
		    m_orb_registry,
		    m_endpoint_registry,
		    m_dyn_state_registry
		);
	}
	catch(SystemException ex)
	{
	    // System exceptions pass through; other failures, such as an unknown local host or a POA
	    // error, are printed and become INTERNAL.
	    throw ex;
	}
	catch(java.lang.Exception ex)
	{
	    ex.printStackTrace();
	    throw new INTERNAL();
	}

	// Resolved after all servants exist; a locator that lacks the service name yields INITIALIZE
	// rather than INTERNAL.
	try
	{
	    org.omg.CORBA.Object obj
		= m_locator.resolve_service("IT_ServerLocation::ServerValidator");

	    m_server_validator = ServerValidatorHelper.narrow(obj);
	}
	catch(InvalidName ex)
	{
	    throw new INITIALIZE();
	}
    }

    public org.omg.CORBA.Object objref()
    {
	return m_objref;
    }

    public ORB orb()
    {
	return m_orb;
    }

    public String name()
    {
       return host();
    }

    public String host()
    {
       return m_host;
    }

    public String group()
    {
	return "unknown";
    }

    public String user()
    {
	// Read from the JVM's user.name property on each call.
	return System.getProperty("user.name");
    }

    public String domain_name()
    {
	return m_domain_name;
    }
	
    public long start_time()
    {
	return m_start_time.getTime();
    }

    /**
     * These accessors build a new reference from the registry's fixed id on each call.
     */
    public ProcessRegistry process_registry()
    {
	return m_process_registry.toExternalRef();
    }

    public ORBStateRegistry orb_state_registry()
    {
	return m_orb_registry.toExternalRef();
    }

    public EndpointRegistry endpoint_registry()
    {
	return m_endpoint_registry.toExternalRef();
    }
	
   public void ping()
    {
    }

    public void shutdown(boolean wait_for_completion)
    {
    }

    public void shutdown_complete()
    {
    }

    /**
     * Returns 2 both when the endpoint registry throws EndpointReplicaNotRegistered and when it
     * returns null, and 0 with info.value set otherwise.
     */
    public short find_endpoint_replica(EndpointReplicaId   id,
				       String              endpoint_address_type,
				       StartUpInformation  startup_info,
				       boolean             start_if_needed,
				       ObjectHolder        info)
	throws CreateProcessFailed,
	       StartProcessFailed
    {
	try
	{
	    info.value = m_endpoint_registry.find(id);
	}
	catch(EndpointReplicaNotRegistered ex)
	{
	    // no such replica
	    return 2;
	}
		
	if(info.value == null)
	{
	    return 2;
	}
	
	// replica resolved
	return 0;
    }

    public void register_process(
	String state_key,
	String process_type,
	ProcessDynamicState dyn_state,
	short lease_time_ms,
        StringHolder process_name,
        StringHolder domain_name,
        StringHolder host,
        DynamicStateRegistryHolder dyn_state_registry,
        ShortHolder lease_time_ms_holder
    ) throws
       OrbNameNotExist,
       ProcessNotExist,
       ProcessInWrongNodeDaemon,
       ProcessExist,
       OrbNameExist
    {
	StringHolder process_name_holder
	    = new StringHolder(process_name.value);

	// An empty name lets the validator choose one, which is copied back to the caller; a non-empty
	// name is registered as given. The resulting name is used for the rest of the call.
	if(process_name.value.length() == 0)
	{
		m_server_validator.validate_process_orb(
		    state_key,
		    name(),
		    process_name_holder
		);

		process_name.value = process_name_holder.value;
	}
	else
	{
		m_server_validator.register_process_orb(
		    state_key, name(), process_name_holder.value
		);
	}

	// Runs before the ORB is recorded, so ProcessExist or ProcessNotExist leaves the ORB-state
	// registry untouched; lease_time_ms_holder receives the monitor's listening port.
	m_process_registry.connect_process(
	    process_name_holder.value,
	    process_type,
	    dyn_state,
	    lease_time_ms,
	    dyn_state_registry,
	    lease_time_ms_holder
	);

	// state_key serves as the ORB name, so a repeated key throws OrbNameExist.
	m_orb_registry.register_orb(
	    state_key,
	    process_name_holder.value
	);

	domain_name.value = domain_name();
	host.value        = name();
    }

    public ORB getORB()
    {
	return m_orb;
    }

    public POA getPOA()
    {
	return m_poa;
    }

    public Locator getLocator()
    {
	return m_locator;
    }

    public ServerValidator serverValidator()
    {
	return m_server_validator;
    }
}
