/*
 * Layers TLS over an IP transport. The wrapped IPTransport supplies pool creation and default TCP
 * settings, and this class adds TLS wrapping and a fixed set of TLS defaults. create_pool passes
 * its arguments straight through, then hands the per-ORB state, this transport and the resulting
 * pool to TLSPoolImpl. default_tls_settings builds a fresh TLSSettingsImpl from the constants
 * below, around either the caller's listener settings or the transport's TCP defaults.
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

public class TLSTransportImpl extends LocalObject implements TLSTransport
{
    private IPTransport m_underlying_transport;
    /**
     * Per-ORB state, passed on to every pool this transport creates and exposed inside the package
     * through orb_state().
     */
    private PerORBStateImpl m_orb_state;

                /**
                 * Values used by default_tls_settings. Each empty array is a single static
                 * instance shared by every settings object built from it. Being zero-length, it
                 * holds nothing to change, and a setter on a settings object replaces the
                 * reference rather than the array.
                 */
                private static final short DEFAULT_TLS_MAX_CHAIN_LENGTH         = (short)0;
                private static final int[] DEFAULT_TLS_SUPPORTED_CIPHERSUITES   = {};
                private static final ProtocolVersion
                                    DEFAULT_TLS_PROTOCOL_VERSION                = null;
                private static final short DEFAULT_TLS_SESSION_CACHE_MODE       = (short)0;
                private static final ToolkitIdentity[]
                                    DEFAULT_TLS_TK_IDENTITIES                   = {};
                private static final X509Cert[]
                                    DEFAULT_TLS_TRUSTED_CA_LIST                 = {};
                private static final CertValidator
                                    DEFAULT_TLS_CERT_VALIDATOR                  = null;
                private static final String
                                    DEFAULT_TLS_SESSION_CACHE_KEY               = "";
                private static final short DEFAULT_TLS_CLIENT_AUTH              = (short)0;
                private static final boolean
                                    DEFAULT_TLS_USE_EXTERNAL_CERT_STORE         = false;

    public TLSTransportImpl(
        PerORBStateImpl orb_state,
        IPTransport underlying_transport)
    {
        m_orb_state = orb_state;
        m_underlying_transport = underlying_transport;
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
        WorkQueue work_queue,
        short min_threads,
        short max_threads)
    {
        // The cast requires the wrapped transport to return an IPPool; any other Pool type raises
        // ClassCastException here.
        IPPool underlying_pool =
            (IPPool)m_underlying_transport.create_pool(work_queue, min_threads, max_threads);
        return new TLSPoolImpl(m_orb_state, this, underlying_pool);
    }

    public TLSListenerSettings default_tls_settings(
        ListenerSettings underlying_settings)
    {
        // A null argument falls back to the wrapped transport's default TCP settings, so callers
        // can pass null to get TLS defaults layered over TCP defaults.
        if (underlying_settings == null)
        {
            underlying_settings = m_underlying_transport.default_tcp_settings();
        }
        return new TLSSettingsImpl(
                                    DEFAULT_TLS_MAX_CHAIN_LENGTH,
                                    DEFAULT_TLS_SUPPORTED_CIPHERSUITES,
                                    DEFAULT_TLS_PROTOCOL_VERSION,
                                    DEFAULT_TLS_SESSION_CACHE_MODE,
                                    DEFAULT_TLS_TK_IDENTITIES,
                                    DEFAULT_TLS_TRUSTED_CA_LIST,
                                    DEFAULT_TLS_CERT_VALIDATOR,
                                    DEFAULT_TLS_SESSION_CACHE_KEY,
                                    underlying_settings,
                                    DEFAULT_TLS_CLIENT_AUTH,
                                    DEFAULT_TLS_USE_EXTERNAL_CERT_STORE
                                    );
    }

}
