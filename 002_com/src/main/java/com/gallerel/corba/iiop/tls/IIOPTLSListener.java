/*
 * Listens like its parent IIOP listener, but builds each transport interceptor as a server-side
 * IIOP/TLS interceptor.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;
import com.gallerel.corba.iiop.IIOPListener;

public class IIOPTLSListener extends IIOPListener
{
    private IIOPTLSPerORBState m_per_orb_state;
    
    public IIOPTLSListener(IIOPTLSPerORBState per_orb_state, TransportInterceptorManager parent_interceptor_manager, EffectivePolicySet policies) {
        super(per_orb_state, parent_interceptor_manager, policies);
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return new StringBuffer()
                    .append("IIOPTLSListener [")
                    .append(super.toString())
                    .append(" ]").toString();
    }

    protected TransportInterceptor create_transport_interceptor(Object key, EffectivePolicySet policies,
                                                                ConnectionSettings connection_settings,
                                                                TransportInterceptorManager parent_interceptor_manager) {

        // The false flag marks the interceptor as server-side, where the client factory passes
        // true.
        IIOPTLSTransportInterceptorImpl pvt_int_mgr = 
            new IIOPTLSTransportInterceptorImpl(m_per_orb_state, policies, key, parent_interceptor_manager, false);
        // The listener's connection settings are handed to the interceptor from
        // sister_in_interceptor() before the new interceptor is returned.
        pvt_int_mgr.sister_in_interceptor().connection_settings(connection_settings);

        return pvt_int_mgr; 
    }
}
