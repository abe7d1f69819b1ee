/*
 * Subclass of the IIOP listener whose transport interceptors are TLS variants, each built from the
 * TLS per-ORB state saved at construction, with the listen point's connection settings handed to
 * the interceptor's sister inbound interceptor before it is returned.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;
import com.gallerel.corba.iiop.IIOPListener;
import com.gallerel.corba.iiop.IIOPTransportInterceptorImpl;

public class IIOPTLSListener extends IIOPListener
{
    public IIOPTLSListener(IIOPTLSPerORBState per_orb_state, 
			   TransportInterceptorManager transport_interceptor_manager,   
			   EffectivePolicySet config_policies)
    {
	super(per_orb_state, transport_interceptor_manager, config_policies);
	// Kept under its TLS type so that create_transport_interceptor can pass it directly to the TLS
	// interceptor constructor.
	m_per_orb_state = per_orb_state;
    }

    public String toString()
    {
	return "IIOPTLSListener ["+super.toString()+" ]";
    }

    protected TransportInterceptor create_transport_interceptor
        (Object listen_point,
         EffectivePolicySet policies,
         ConnectionSettings connection_settings,
         TransportInterceptorManager tim) {
        IIOPTransportInterceptorImpl interceptor = 
        new IIOPTLSTransportInterceptorImpl(m_per_orb_state, 
                                            policies, 
                                            listen_point,
                                            tim,
                                            false);
        // The settings go to the sister inbound interceptor, not to the returned one; they must be
        // applied before the interceptor is handed back to the caller.
        interceptor.sister_in_interceptor().connection_settings(connection_settings);
        return interceptor;
    }

    private IIOPTLSPerORBState m_per_orb_state;
}
