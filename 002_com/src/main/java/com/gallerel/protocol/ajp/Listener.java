/*
 * TCP listener for AJP that adds two hooks to the inherited TCPListener: one produces the key that
 * identifies a transport interceptor, the other builds that interceptor. The key is just the
 * peer's IP address. Each interceptor is a TransportInterceptorImpl given the per-ORB state saved
 * at construction, the policies, that key and the interceptor manager.
 */
package com.gallerel.protocol.ajp;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.TCPListener;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;

/**
 *  Listener is the AJP 'protocol listener'.
 */
public class Listener extends TCPListener
{
    private AJPPerORBState  m_per_orb_state;

    public Listener(AJPPerORBState per_orb_state,
                    TransportInterceptorManager ace_interceptor_manager,
                    EffectivePolicySet policies)
    {
        super(per_orb_state, ace_interceptor_manager, policies);
        // Kept as the AJP-specific state type so that each interceptor built later in
        // create_transport_interceptor receives it.
        m_per_orb_state = per_orb_state;
    }

    public String toString()
    {
        return new StringBuffer()
            .append("ajp.Listener[ ")
            .append(super.toString())
            .append(" ]")
            .toString();
    }

    /** 
     * The key used for incoming connections is the IPAddress of
     * the peer.
     */
    protected Object create_transport_interceptor_key(IPAddress peer_address,
                                                      EffectivePolicySet invocation_policies)
    {
        // Only the address goes into the key, so the invocation policies never change which key a
        // peer gets.
        return peer_address;
    }


    protected TransportInterceptor create_transport_interceptor(Object key,
                                                                EffectivePolicySet policies,
                                                                ConnectionSettings settings,
                                                                TransportInterceptorManager transport_interceptor_manager)
    {
        // The interceptor stores this key and hands it back to the manager's
        // unregister_interceptor in perform_closure when the connection is closed.
        return new TransportInterceptorImpl(m_per_orb_state,
                                            policies,
                                            key,
                                            transport_interceptor_manager);
    }

    
}
