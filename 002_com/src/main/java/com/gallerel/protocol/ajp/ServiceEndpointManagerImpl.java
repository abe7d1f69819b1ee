/*
 * AJP service endpoint manager. When components are added, it asks the inherited
 * get_addr_specification_list for the address specifications matching the plugin scope and
 * policies, and calls listen_to for each one. It adds no profile endpoints and does not proxy IOR
 * endpoints. Its two factory methods build a TCPListenerKey for a client address and an AJP
 * Listener; both get the per-ORB state given at construction, and the listener also gets this
 * manager as its TransportInterceptorManager.
 */
package com.gallerel.protocol.ajp;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.atli_protocol.ip.ServiceEndpointManager;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;

/**
 *  ServiceEndpointManagerImpl is the servlet engine 'service endpoint manager'
 *  implementation.  
 */
public class ServiceEndpointManagerImpl extends ServiceEndpointManager
{
    /*
     *  Class instance constants
     */
    private IPAddrSpecificationList m_addr_list;
    private static final int        MAX_PORT_VALUE = 65535;
    private static final String     DEFAULT_LOCAL_HOST_NAME = "localhost";
    private static final byte[]     DEFAULT_LOCAL_HOST_ADDRESS = {127, 0, 0, 1};

    /*
     *  class fields
     */
    private AJPPerORBState m_per_orb_state;
    

    /*
     *  Class constructors
     */

    public ServiceEndpointManagerImpl(AJPPerORBState per_orb_state)
    {
	    super(per_orb_state);

        m_per_orb_state = per_orb_state;
    }

    /**
     * Private, so other classes must use the constructor that takes per-ORB state.
     */
    private ServiceEndpointManagerImpl()
    {
        super(null);
    }


    /*
     *	Class functions
     */

    public String toString()
    {
        return "ajp.ServiceEndpointManager"; 
    }


    public void add_components(byte[] object_key,
                               EffectivePolicySet policies,
                               ComponentSeqHolder components,
                               ComponentSeqHolder server_policy_overrides)
    {
        /*
         *  Start listening on every configured address specification.
         */
        m_addr_list =
            get_addr_specification_list(m_per_orb_state.getPluginScope(), policies);
        // The list is fetched again on every call and replaces m_addr_list; listen_to runs once
        // for each specification it yields, with the same policies.
        while (m_addr_list.hasNext()) {
            listen_to(policies, m_addr_list.nextSpec());
        }        
    }


    /**
     * Leaves profile_endpoints as it was, so this manager contributes no profile endpoints.
     */
    public void add_profile_endpoints(byte[] object_key,
                                      EffectivePolicySet policies,
                                      Component[] components,
                                      Component[] policy_overrides,
                                      ProfileEndpointSeqHolder profile_endpoints)
    {
    }


    public void proxify_ior_endpoint(byte[] object_key,
                                   EffectivePolicySet policies,
                                   Component[] components,
                                   Component[] policy_overrides,
                                   IOREndpoint referenced_endpoint,
                                   IOREndpointHolder new_endpoint)
    {
        // new_endpoint is not set, so the referenced endpoint is left as it was.
        return;
    }


    public TCPListenerKey create_protocol_listener_key(IPAddress client,
                                                       EffectivePolicySet policies) {        
        // The key combines the client address with the policies and the per-ORB state.
        return new TCPListenerKey(m_per_orb_state, client, policies); 
    }

    public ProtocolListener create_protocol_listener(TCPListenerKey client, EffectivePolicySet policies) {        
        // This manager is passed to the Listener as its TransportInterceptorManager, together with
        // the per-ORB state and the policies.
        return new Listener(m_per_orb_state, this, policies);
    }

}
