/*
 * HTTPS endpoint manager built on the HTTP one. It publishes no profile endpoints, and
 * add_components only opens listeners, one for each address the policies give for the https
 * scheme. The inherited listen_to calls back into create_protocol_listener_key and
 * create_protocol_listener. These produce HTTPS keys and listeners that share this manager's HTTPS
 * per-ORB state.
 */
package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;
import com.gallerel.protocol.http.HTTPServiceEndpointManagerImpl;

/**
 * Implements HTTPS service endpoint management.
 *
 */

public class HTTPSServiceEndpointManagerImpl extends HTTPServiceEndpointManagerImpl
{
    //#####################################################################
    // PUBLIC INTERFACE
   
    /**
     * String representation of this ServiceEndpointManager
     */
    public String toString()
    {
       return "HTTPSServiceEndpointManager";
    }

    //#############################################################
    // ServiceEndpointManager
    // Methods inherited from private ServiceEndpointManager class 
    //#############################################################

    // Unlike the HTTP endpoint manager, the HTTPS endpoint manager
    // does not add any profile endpoints.
    public void add_profile_endpoints(
                                      byte[] object_key, 
                                      EffectivePolicySet policies, 
                                      Component[] components, 
                                      ProfileEndpointSeqHolder endpoints
                                     )
    {
        // No URLs added
    }

    //#################################################################
    // Methods inherited from private ServiceEndpointManagerImpl class 
    //#################################################################

    /**
     * Listens on every address configured for the "https" scheme.
     */
    public void add_components(byte[] object_key,
                               EffectivePolicySet policies,
                               ComponentSeqHolder new_components,
                               ComponentSeqHolder old_components
                              )
    {
        // Neither component holder is changed here; the effect of the call is the listen_to made
        // for each address specification.
        IPAddrSpecificationList spec_list = get_addr_specification_list("https", policies);

        // Each https address specification is visited once; if there are none, the loop body never
        // runs and no listener is opened.
        while(spec_list.hasNext())
        {
            listen_to(policies, spec_list.nextSpec());
        }
    }

    //##########################################################
    // *** Overridden methods - called by listen_to() ***
    //##########################################################
    
    public TCPListenerKey create_protocol_listener_key(IPAddress ip_addr, EffectivePolicySet policies)
    {
        // The key combines the address with the hash of the HTTPS-relevant policies, so two
        // requests on one address give equal keys only when those policy hashes also match.
        return new HTTPSListenerKey(m_per_orb_state, 
                                    ip_addr, 
                                    policies);
    }
    
    public ProtocolListener create_protocol_listener(TCPListenerKey key, EffectivePolicySet policies)
    {
        // Passes this manager as the TransportInterceptorManager, which HTTPSListener forwards to
        // each HTTPSTransportInterceptorImpl it creates.
        return new HTTPSListener(m_per_orb_state, 
                                 this, 
                                 policies);
    }
    

    //#####################################################################
    // IMPLEMENTATION
    //#####################################################################

    /**
     * Create a HTTPSServiceEndpointManagerImpl. 
     */
    HTTPSServiceEndpointManagerImpl(
                                    HTTPSPerORBState m_per_orb_state
                                   )
    {
        super(m_per_orb_state);
        // Kept in its HTTPS type because the HTTPSListenerKey and HTTPSListener constructors both
        // take an HTTPSPerORBState.
        this.m_per_orb_state = m_per_orb_state;
    }

    //#####################################################################
    // Private Properties 
    //#####################################################################
    
    private HTTPSPerORBState m_per_orb_state;

    
}
