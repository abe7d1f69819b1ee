/*
 * Adds TLS on top of an IP transport: pool creation is delegated to the wrapped transport and the
 * resulting IP pool is wrapped in a TLS pool, while default_tls_settings combines fixed TLS
 * defaults with TCP listener settings. The per-ORB state and wrapped transport are set once by the
 * constructor and shared with every pool created here.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPPool;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransport;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import org.omg.CORBA.LocalObject;

/**
 * Provides an implementation for the TLS Transport interface.
 * This is a local object meaning that no implicit activation
 * is done in the POA.
 */
public class TLSTransportImpl extends LocalObject implements TLSTransport {
    private IPTransport m_underlying_transport;
    private PerORBStateImpl m_orb_state;

    /**
     * Fixed defaults handed to every settings object built by default_tls_settings; the same array
     * instances are passed on each call, and the protocol version and certificate validator
     * default to null.
     */
    private static final short DEFAULT_TLS_MAX_CHAIN_LENGTH = 0;
    private static final int[] DEFAULT_TLS_SUPPORTED_CIPHERSUITES = new int[0];
    private static final ProtocolVersion DEFAULT_TLS_PROTOCOL_VERSION = null;
    private static final short DEFAULT_TLS_SESSION_CACHE_MODE = 0;
    private static final ToolkitIdentity[] DEFAULT_TLS_TK_IDENTITIES = new ToolkitIdentity[0];
    private static final X509Cert[] DEFAULT_TLS_TRUSTED_CA_LIST = new X509Cert[0];
    private static final CertValidator DEFAULT_TLS_CERT_VALIDATOR = null;
    private static final String DEFAULT_TLS_SESSION_CACHE_KEY = "";
    private static final short DEFAULT_TLS_CLIENT_AUTH = 0;

    public TLSTransportImpl(PerORBStateImpl orb_state, IPTransport transport)
    {
        m_orb_state = orb_state;
        m_underlying_transport = transport;
    }

    public String toString()
    {
        return "TLSTransportImpl";
    }

    final PerORBStateImpl orb_state()
    {
        return m_orb_state;
    }

    public Pool create_pool(
            WorkQueue the_queue,
            short low_water_mark,
            short high_water_mark)
    {
        // Pool creation, including handling of the watermarks, is done entirely by the wrapped
        // transport; the cast requires it to return an IPPool, otherwise a ClassCastException is
        // thrown.
        IPPool pool = (IPPool)m_underlying_transport.
                              create_pool(the_queue,
                                          low_water_mark,
                                          high_water_mark);
        // The TLS pool receives this transport and the shared per-ORB state along with the IP pool
        // it wraps.
        return new TLSPoolImpl(m_orb_state, this, pool);
    }

    public TLSListenerSettings default_tls_settings(ListenerSettings settings)
    {
        // A null argument is replaced by the wrapped transport's default TCP settings; a non-null
        // one is used as given.
        if (settings == null)
        {
            settings = m_underlying_transport.default_tcp_settings();
        }
        return new TLSSettingsImpl(DEFAULT_TLS_MAX_CHAIN_LENGTH,
                                   DEFAULT_TLS_SUPPORTED_CIPHERSUITES,
                                   DEFAULT_TLS_PROTOCOL_VERSION,
                                   DEFAULT_TLS_SESSION_CACHE_MODE,
                                   DEFAULT_TLS_TK_IDENTITIES,
                                   DEFAULT_TLS_TRUSTED_CA_LIST,
                                   DEFAULT_TLS_CERT_VALIDATOR,
                                   DEFAULT_TLS_SESSION_CACHE_KEY,
                                   settings,
                                   DEFAULT_TLS_CLIENT_AUTH);
    }
}
