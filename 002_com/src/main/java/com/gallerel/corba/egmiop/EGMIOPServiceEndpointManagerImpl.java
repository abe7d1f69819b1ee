/*
 * Adds multicast addressing to object references whose policies carry well-known addressing, and
 * opens one receiving endpoint per distinct group. add_components builds the configuration
 * variable name from the policy's scope and reads its list. It parses each "address:port" entry
 * into a component and appends those components, plus one reliability-protocol component, to
 * all_components. It then calls create_interceptors. That method keeps at most one transport
 * interceptor per key of group, protocol and work queue, each with a multicast endpoint joined to
 * the group. Access to the interceptor map is synchronized on the map itself, and interceptors
 * remove themselves through unregister_interceptor when their endpoint closes.
 */
package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastEndpoint;
import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicy;
import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicyHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponent;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicyHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

/**
 * The EGMIOP-specific ServiceEndpointManager implementation.
 * This ServiceEndpoint Manager uses well known addressing
 * policies to add multicast component information to IORs 
 * and to direct message processing to the dispatchable
 * object defined by the contacted IOR.
 */
class
EGMIOPServiceEndpointManagerImpl 
extends
    LocalObject
implements
    ServiceEndpointManager
{
    /*
     * Construction
     */
    EGMIOPServiceEndpointManagerImpl(
        EGMIOPPerORBStateImpl   per_orb_state
    )
    {
        m_per_orb_state = per_orb_state;
        // Maps each ServerInterceptorKey to its EGMIOPServerTransportInterceptorImpl; it is shared
        // by create_interceptors and unregister_interceptor under the same lock.
        m_server_interceptor_map = new HashMap();
    }
    /*
     * Identification
     */
    public String
    toString()
    {
        return "EGMIOPServiceEndpointManagerImpl" ;
    }
    // Implements ServiceEndpointManager

    /*
     * Add Components
     */
    public void
    add_components(
        byte object_key[],
        EffectivePolicySet policies,
        ComponentSeqHolder additional_components,
        ComponentSeqHolder all_components
    )
    {            
        // The policy is looked up by number and narrowed to a well-known addressing policy; when
        // the result is null, the references are left without multicast components.
        WellKnownAddressingPolicy wkap_policy = 
            WellKnownAddressingPolicyHelper.narrow(
                policies.get_policy(1230266178)
            );
        if (wkap_policy != null) {
            // we have a wka policy, create an egmiop IOP component
            // using the config containing the address_list.
            String config_scope = wkap_policy.config_scope();
            // For a scope of "app", the variable read is "app:egmiop:addr_list".
            String config_variable = config_scope + WKAP_CONFIG_VARIABALE;
            ConfigListHolder config_list_holder =
                new ConfigListHolder();
            try {
                // When get_list returns false, nothing is added. A variable of the wrong type
                // raises TypeMismatch, which is swallowed below.
                if (m_per_orb_state.configuration().get_list(   
                    config_variable, 
                    config_list_holder
                ))
                {
                    // There is one component per list entry, kept in list order, so components[i]
                    // always comes from entry i.
                    EGMIOPComponent components[] = new EGMIOPComponent[
                        config_list_holder.value.length
                        ];
                    for (int i = 0; i < config_list_holder.value.length; i++) {
                        StringTokenizer tokenizer = new StringTokenizer(
                            config_list_holder.value[i], WKAP_CONFIG_VARIABALE_SEPERATOR);
                        // Each entry must be "address:port"; anything else, or a port outside the
                        // range 0 to 65535 such as 70000, throws BAD_PARAM, which the
                        // SystemException handler below swallows, leaving the IOR unchanged.
                        if (tokenizer.countTokens() == 2) {
                            String address_literal = tokenizer.nextToken();
                            short port = 0; 
                            try {
                                int port_value = Integer.parseInt(tokenizer.nextToken());
                                if (port_value < 0 || port_value > 65535) {
                                    throw new NumberFormatException();
                                }
                                // The cast keeps the low 16 bits, so ports above 32767 are stored
                                // as negative shorts; for example, 40000 becomes -25536.
                                port = (short) port_value;
                            }
                            catch (NumberFormatException e) {
                                throw new BAD_PARAM(
                                    EGMIOPExceptionMessages.BAD_WELL_KNOWN_ADDRESS_FORMAT_MSG,
                                    1230244737,
                                    CompletionStatus.COMPLETED_NO
                                );
                            }
                            components[i] = m_per_orb_state.egmiop_component_factory().
                                get_egmiop_component(
                                    (byte) 1,
                                    (byte) 0,
                                    address_literal,
                                    port 
                                );
                        }
                        else {
                            throw new BAD_PARAM(
                                EGMIOPExceptionMessages.BAD_WELL_KNOWN_ADDRESS_FORMAT_MSG,
                                1230244737,
                                CompletionStatus.COMPLETED_NO
                            );
                        }
                    }
                    // A single reliability component naming the unreliable multicast protocol is
                    // shared by all group components, both in the reference and in the interceptor
                    // keys.
                    MulticastReliabilityProtocolComponent protocol_component = 
                        m_per_orb_state.multicast_reliability_protocol_component_factory()
                        .get_multicast_reliability_protocol_component(
                            EGMIOPHelper.UNRELIABLE_MULTICAST_PROTOCOL_ID
                        );
                    Component all_components_extension[] = (Component[])null;
                    // With no existing components, two entries give an array of length 3: the
                    // components at 0 and 1, and the protocol component at 2.
                    if (all_components.value == null) {
                        all_components_extension = new Component[
                            components.length + 1
                        ];
                        System.arraycopy(
                            components, 0,
                            all_components_extension, 0, 
                            components.length
                        );
                    }
                    else {
                        // With 3 existing components and 2 new ones, the length is 6: existing
                        // ones at 0 to 2, new ones at 3 and 4, and the protocol component at 5.
                        all_components_extension = new Component[
                            all_components.value.length + components.length + 1
                        ];
                        System.arraycopy(
                            all_components.value, 0,
                            all_components_extension, 0, 
                            all_components.value.length
                        );
                        System.arraycopy(
                            components, 0,
                            all_components_extension, 
                            all_components.value.length, 
                            components.length
                        );
                    }
                    all_components_extension[all_components_extension.length -1] = protocol_component;
                    // Assigned only after every entry has parsed, so a bad entry leaves
                    // all_components as it was.
                    all_components.value = all_components_extension;
                    // Runs after the reference's components are updated; an endpoint that cannot
                    // be created is logged inside and does not undo those components.
                    create_interceptors(
                        policies, 
                        components, 
                        protocol_component
                    );
                }
            }
            catch (TypeMismatch e) {
                // no op
            }
            catch (SystemException e) {
                // no-op
            }
        }
    }
    /*
     * Add Profiles
     */
    public void
    add_profile_endpoints(
        byte                            object_key[],
        EffectivePolicySet              policies,
        Component                       existing_components[],
        Component                       additional_components[],
        ProfileEndpointSeqHolder        profile_endpoints
    )
    {                     
    }
    /* 
     * IOR endpoint proxification (not used)
     */
    public void
    proxify_ior_endpoint(
        byte                            object_key[],
        EffectivePolicySet              policies,
        Component                       existing_components[],
        Component                       additional_components[],
        IOREndpoint                     ior_endpoint,
        IOREndpointHolder               proxy_ior_endpoint
    )
    {
    }
    /*
     * change_state has no meaning here as no IIOP components
     * are created by the service manager
     */
    public void
    change_state(
        EndpointState endpoint_state
    )
    {
    }
    /* 
     * pend_completion has no meaning here as no IIOP components
     * are created by the service manager
     */
    public void
    pend_completion(
    )
    {
    }
   
    /*
     * Component Closure Managment.
     */
    final void
    unregister_interceptor(
        Object                              key
    )
    {
        // Called from the interceptor's closed(); it takes the same lock as create_interceptors,
        // so removal never overlaps a lookup or insert.
        synchronized (m_server_interceptor_map) {
            m_server_interceptor_map.remove(key);
        }
    }

    /*
     * Private Helpers
     */
    private void
    create_interceptors(
        EffectivePolicySet resolved_policies, 
        EGMIOPComponent components[],
        MulticastReliabilityProtocolComponent reliability_component
    )
    {    
        // Uses the same policy number that the handler's constructor reads, so the key's work
        // queue matches the one the handler dispatches on.
        WorkQueuePolicy work_queue_policy =
            WorkQueuePolicyHelper.narrow(
                resolved_policies.get_policy(1230266195)
            );
        // The whole loop holds the lock, so two calls for the same key cannot both create an
        // endpoint for it.
        synchronized (m_server_interceptor_map) {
            for (int i = 0; i < components.length; i++) {
                IPAddress ip_address = m_per_orb_state.ip_transport().literal_to_address(
                    components[i].address(), 
                    components[i].port(),
                    (byte) 1
                );
                // Object references that name the same group, protocol and work queue share one
                // interceptor and one multicast endpoint.
                ServerInterceptorKey key = new ServerInterceptorKey(
                    ip_address,
                    reliability_component.protocol_id(), 
                    work_queue_policy.work_queue()
                );
                EGMIOPServerTransportInterceptorImpl transport_interceptor = 
                    (EGMIOPServerTransportInterceptorImpl)m_server_interceptor_map.get(key);            
                // A key already in the map reuses that interceptor, and no new endpoint is created
                // or joined.
                if (transport_interceptor == null) {
                    transport_interceptor = new EGMIOPServerTransportInterceptorImpl(
                        m_per_orb_state,
                        resolved_policies,                                                                              
                        key,
                        this
                    );    
                    // The bind address uses this node's octets with the group's port, so the
                    // endpoint listens on the port the group traffic is sent to.
                    IPAddress source_address = 
                        m_per_orb_state.ip_transport().octets_to_address(
                            m_per_orb_state.source_address().node_octets(),
                            components[i].port(),
                            (byte) 1
                        );
                    try {
                        // The interceptor's sister handler is given to the pool as the datagram
                        // handler, so received packets go to its datagram_received.
                        IPMulticastEndpoint multicast_endpoint = 
                            (IPMulticastEndpoint)m_per_orb_state.pool().create_datagram_endpoint(
                                transport_interceptor.sister_in_interceptor(),
                                source_address,
                                m_per_orb_state.multicast_settings()
                            ); 
                        multicast_endpoint.join_group(ip_address);
                        // Stored only after the join succeeds; on Failure the interceptor is
                        // dropped and logged, and a later call for the same key tries again.
                        m_server_interceptor_map.put(key, transport_interceptor);
                    }
                    catch (Failure failure) {
                        // endpoint creation failed
                        m_per_orb_state.log_message(
                            0,
                            (short) 32,
                            EGMIOPEventMessages.MULTICAST_ENDPOINT_CREATION_FAILED_MSG,
                            failure.data.reason
                        );
                    }
                }
            }
        }
    }
    /*
     * Nested Classes
     */
    static private class
    ServerInterceptorKey
    {
        /*
         * Construction
         */
        ServerInterceptorKey(
            IPAddress           group_address,
            char                reliability_protocol[],
            WorkQueue           work_queue
        )
        {
            m_group_address = group_address;
            m_reliability_protocol = reliability_protocol;
            m_work_queue = work_queue;
            m_hash = m_group_address.hashCode();
            m_hash <<= 4; 
            m_hash += m_reliability_protocol[0];
            m_hash <<= 4; 
            m_hash += m_reliability_protocol[1];
            m_hash <<= 4; 
            m_hash += m_reliability_protocol[2];
            m_hash <<= 4; 
            m_hash += m_reliability_protocol[3];
            m_hash <<= 4; 
            // the stored hash is taken from the work queue
            m_hash = m_work_queue._hash(Integer.MAX_VALUE);
        }
        /*
         * Identification and Comparison
         */
        public int
        hashCode()
        {
            return m_hash;
        }

        public boolean
        equals(
            Object                       obj
        )
        {
            boolean result = false;
            if (obj instanceof ServerInterceptorKey) {
                ServerInterceptorKey key = (ServerInterceptorKey)obj;
                // Keys are equal when they hold the same group address object, protocol IDs that
                // compare equal through the helper, and work queues that are both null or
                // equivalent.
                result = m_group_address == key.group_address() &&
                    EGMIOPHelper.compare_protocol_ids(m_reliability_protocol, key.reliability_protocol()) &&
                    (
                        (m_work_queue == null && key.m_work_queue == null) ||
                        (m_work_queue._is_equivalent(key.m_work_queue))
                    );
            }
            return result;
        }
        /*
         * Accessors
         */
        final WorkQueue 
        work_queue()
        {
            return m_work_queue;
        }
        final IPAddress
        group_address()
        {
            return m_group_address;
        }
        final char[]
        reliability_protocol()
        {
            return m_reliability_protocol;
        }
        /*
         * Private Storage
         */
        private WorkQueue               m_work_queue;                                    
        private IPAddress               m_group_address;                                    
        /**
         * The constructor reads the first four characters of this ID, so it must be at least four
         * long.
         */
        private char                    m_reliability_protocol[];
        private int                     m_hash;
    }
    /*
     * Private State
     */
    private static final String
    WKAP_CONFIG_VARIABALE = ":egmiop:addr_list";

    /**
     * Splits each list entry into its address and port.
     */
    private static final String
    WKAP_CONFIG_VARIABALE_SEPERATOR = ":";

    private EGMIOPPerORBStateImpl m_per_orb_state;
    private Map                   m_server_interceptor_map;
}
