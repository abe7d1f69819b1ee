/*
 * Per-process servant through which a running process registers its ORBs and endpoint replicas
 * with the node daemon. One servant serves many references: create_ref encodes the process name as
 * the object id, and each request recovers that name from the POA Current, so every operation acts
 * on behalf of the calling process. ORB operations delegate to the ORB state registry. Endpoint
 * registration is first validated by the node daemon's server validator and then stored in the
 * endpoint registry.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistry;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHelper;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;

import java.util.Random;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentPackage.NoContext;
import org.omg.PortableServer.POA;

class DynamicStateRegistryImpl extends DynamicStateRegistryPOA {
    DynamicStateRegistryImpl
        (NodeDaemonImpl     node_daemon,
         POA                process_poa,
         Current            poa_current,
         ORBStateRegistryImpl orb_state_registry,
         EndpointRegistryImpl endpoint_registry)
    {
        m_node_daemon           = node_daemon;
        m_process_poa           = process_poa;
        m_poa_current           = poa_current;
        m_orb_state_registry    = orb_state_registry;
        m_endpoint_registry     = endpoint_registry;
    }

    // register an EndpointReplica; its IOR template is required
    public void register_endpoint_replica (EndpointReplica endpoint_replica,
                                                              ObjectHolder ValidationFactory,
                                                             IntHolder Interval)
        throws DynamicRegistrationNotAllowed,
        WrongType,
        InvalidOrbName,
        OrbNameNotExist,
        OrbInWrongProcess,
        ProcessNotExist,
        ProcessInWrongNodeDaemon
    {
        // A replica without an IOR template is rejected before validation, so nothing is stored
        // for it.
        if (endpoint_replica.ior_template == null) {
            throw new INTERNAL();
        }

        String process_name = process_name();

        try {
            // Validation may fill ValidationFactory for the caller; a system exception is printed
            // and rethrown, leaving the registry unchanged.
            m_node_daemon.serverValidator().validate_endpoint ( endpoint_replica.id,
                                                       m_node_daemon.name(),
                                                       process_name,
                                                       ValidationFactory ) ;
        } catch (SystemException sext) {
            sext.printStackTrace();
            throw sext;
        }

        m_endpoint_registry.register_endpoint_replica
            ( endpoint_replica, process_name );

	// Random Interval

	Random gen = new Random();		
	// The remainder of a random int by 0xffff lies in -65534..65534, so abs gives 0..65534; for
	// example, -70000 % 65535 = -4465, giving 4465.
	Interval.value = Math.abs(gen.nextInt() % 0xffff) ;			 
    }

    // unregister an EndpointReplica
    public void unregister_endpoint_replica
        (EndpointReplicaId endpoint_replica_id)
        throws EndpointReplicaNotRegistered
    {
        m_endpoint_registry.unregister_endpoint_replica( endpoint_replica_id );
    }

    /**
     * The ORB is recorded under the calling process's name, taken from the request's object id.
     */
    public void register_orb(String orb_name)
        throws OrbNameExist
    {
        m_orb_state_registry.register_orb(orb_name, process_name());
    }

    public void unregister_orb(String orb_name)
        throws OrbNameNotExist
    {
        m_orb_state_registry.unregister_orb( orb_name, process_name() );
    }

    public void orb_can_activate(String orbName, boolean canActivate)
        throws OrbNameNotExist
    {
        m_orb_state_registry.orb_can_activate( orbName, process_name(), canActivate );
    }

    public DynamicStateRegistry
    create_ref (String process_name)
    {
        // The process name's default-charset bytes become the object id, which process_name()
        // decodes back with the same charset on each call.
        return
            DynamicStateRegistryHelper.narrow
                (m_process_poa.create_reference_with_id
                        (process_name.getBytes(),
                         DynamicStateRegistryHelper.id()));
    }

    private String process_name()
    {
        // get_object_id works only while a request on this servant is being dispatched; outside
        // that, NoContext leads to the INTERNAL below.
        try {
            return new String(m_poa_current.get_object_id());
        }
        catch(NoContext ex) {
        }

        throw new INTERNAL();
    }

    // This is the poa of the process for which this object is the state registry
    private POA m_process_poa;

    private Current m_poa_current;

    // maintain orb state
    private ORBStateRegistryImpl m_orb_state_registry;

    // maintain the Endpoint Registry
    private EndpointRegistryImpl m_endpoint_registry;

    private NodeDaemonImpl m_node_daemon;
};

//
// Local Variables:
// mode: Java
// c-basic-offset: 4
// End:
//
