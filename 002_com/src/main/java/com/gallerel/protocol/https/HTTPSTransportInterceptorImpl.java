/*
 * Reuses the HTTP transport interceptor for TLS connections, changing only the reported name and
 * how a thread context is populated. The connection given to the constructor is held by the
 * superclass and cast to a TLS connection on each tls_connection call, so it must implement that
 * type. populate_thread_context builds a TLSConnectionContext from the peer certificate chain and
 * the negotiated cipher suite name and key size.
 */
package com.gallerel.protocol.https;

import com.gallerel.protocol.http.HTTPPerORBState;
import com.gallerel.protocol.http.HTTPTransportInterceptorImpl;

/** This interceptor subclasses HTTPTransportInterceptorImpl to
 * override the name and the populate_thread_context operations.
 */
public class HTTPSTransportInterceptorImpl extends HTTPTransportInterceptorImpl
{
    private static final String HTTPS_INTERCEPTOR_NAME = "HTTPS";

    public HTTPSTransportInterceptorImpl(HTTPPerORBState per_orb_state,
                                         com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                                         Object connection,
                                         com.gallerel.corba.atli_protocol.TransportInterceptorManager manager)
    {
        super (per_orb_state, policies, connection, manager);
    }

    public String toString()
    {
        return "HTTPSTransportInterceptorImpl";
    }

    public String name()
    {
        return HTTPS_INTERCEPTOR_NAME;
    }

    public void populate_thread_context(com.gallerel.corba.IT_Binding.ThreadContext tc)
    {
        if (tc == null)
        {
            // A null thread context is replaced by the top context of this interceptor's ORB, so
            // callers may pass null.
            tc = com.gallerel.corba.art.binding.ThreadContextImpl.top(m_per_orb_state.orb());
        }

        // Create TLSConnectionContext for the given thread context
        com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain = null;
        {
            // Starting from an empty array means a Failure from the peer chain lookup leaves a
            // zero-length chain rather than null.
            cert_chain = new com.gallerel.corba.IT_Certificate.X509Cert[0]; // default if failure occurs
            try
            {
                com.gallerel.corba.IT_Certificate.X509CertChainObject c_chain;
                c_chain = tls_connection().get_peer_x509_cert_chain_object();
                cert_chain = c_chain.cert_chain();
            }
            catch (com.gallerel.corba.IT_ATLI2.Failure f)
            {
            }
        }
        // This cast needs the connection to be a TLSConnectionImpl, since the cipher suite getters
        // are read from it rather than from the interface.
        com.gallerel.corba.atli2.tls.TLSConnectionImpl tmpc = (com.gallerel.corba.atli2.tls.TLSConnectionImpl) tls_connection();
        com.gallerel.corba.security.security_level2.TLSConnectionContext tls_ctx =
            new com.gallerel.corba.security.security_level2.TLSConnectionContext
                (
                 cert_chain,
                 tmpc.get_negotiated_ciphersuite_name(),
                 tmpc.get_negotiated_ciphersuite_key_size(),
                 tc,
                 tmpc
                );

        return;
    }


    public com.gallerel.corba.IT_ATLI2_TLS.TLSConnection tls_connection()
    {
        // A connection that is not a TLSConnection raises ClassCastException here.
        return (com.gallerel.corba.IT_ATLI2_TLS.TLSConnection) connection();
    }
}
