package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.TCPListener;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;

/**
 * TCP listener that gives each accepted endpoint an HTTP transport interceptor sharing this ORB's
 * HTTP state.
 */
public class HTTPListener extends TCPListener
{
    private HTTPPerORBState m_per_orb_state;

    public HTTPListener(HTTPPerORBState per_orb_state,
            TransportInterceptorManager mgr, EffectivePolicySet eps)
    {
        super(per_orb_state, mgr, eps);
        m_per_orb_state = per_orb_state;
    }

    public String toString()
    {
        return "HTTPListener[ " + super.toString() + " ]";
    }

    // Given a most-specific SATE key plus some additional information,
    // create a new TransportInterceptor key.
    protected Object create_transport_interceptor_key(IPAddress endpoint,
            EffectivePolicySet eps)
    {
        // one to one mapping between endpoints and interceptors
        return endpoint;
    }

    // Create a new TransportInterceptor using the info supplied.
    protected TransportInterceptor create_transport_interceptor(Object key,
            EffectivePolicySet eps, ConnectionSettings settings,
            TransportInterceptorManager mgr)
    {
        // Every interceptor gets the same per-ORB state passed to the constructor.
        return new HTTPTransportInterceptorImpl(m_per_orb_state, eps, key, mgr);
    }
}
