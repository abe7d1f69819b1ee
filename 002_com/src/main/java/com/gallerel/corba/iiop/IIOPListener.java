/*
 * Specialises the TCP listener base class for IIOP by overriding the two hooks that build
 * transport interceptors: the key the base class files them under, and the interceptor itself. The
 * interceptor is created with the per-ORB state kept here.
 */
package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.TCPListener;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;

public class IIOPListener extends TCPListener {
    private IIOPPerORBState m_per_orb_state;

    public IIOPListener(IIOPPerORBState per_orb_state,
            TransportInterceptorManager mgr,
            EffectivePolicySet policies) {
        super(per_orb_state, mgr, policies);
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "IIOPListener [" + super.toString() + " ]";
    }

    /**
     * The key is the address alone and the policy set is ignored, so two interceptors with the
     * same address but different policies get the same key.
     */
    protected Object create_transport_interceptor_key(IPAddress address,
            EffectivePolicySet ts) {
        return address;
    };

    protected TransportInterceptor create_transport_interceptor(Object address,
            EffectivePolicySet ts,
            ConnectionSettings settings, TransportInterceptorManager mgr) {
        IIOPTransportInterceptorImpl interceptor = new IIOPTransportInterceptorImpl(
                m_per_orb_state, ts, address, mgr, false);

        // The settings are handed to the interceptor's sister in interceptor before the
        // interceptor is returned.
        interceptor.sister_in_interceptor().connection_settings(settings);

        return interceptor;
    };
};
