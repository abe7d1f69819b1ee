/*
 * Provides TLS connections and listeners by layering TLS onto an IP pool, which does the actual
 * socket work. Each create call first validates its settings: null becomes transport defaults, and
 * any non-TLS type is rejected with BAD_PARAM. It then wraps the caller's handler in a TLS handler
 * and builds a platform socket factory on one of two paths, the keytool JSSL classes or a JSSE
 * helper loaded by class name. That factory is wrapped in the IP-layer factory interface and
 * handed to the IP pool. Client factories are shared per session cache key in a synchronized
 * table. Threading, work queue, datagram and shutdown calls pass straight through to the IP pool.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPPool;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnection;
import com.gallerel.corba.IT_ATLI2_IP.TCPListener;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.PoolBase;
import com.gallerel.corba.atli2.PoolExecutor;
import com.gallerel.corba.atli2.tls.keytool.JSSLServerSocketFactory;
import com.gallerel.corba.atli2.tls.keytool.JSSLSocketFactory;

import java.net.ServerSocket;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * Holds no sockets of its own; every connection, listener and thread setting comes from the
 * wrapped IP pool, with TLS added through factories and handlers.
 */
public class TLSPoolImpl
       extends LocalObject
       implements Pool, PoolBase {


    /**
     * Per-ORB state decides JSSE versus keytool, receives log messages and counts listeners. Both
     * create methods call it unconditionally, so it must be non-null by then, even though the
     * constructor tolerates null.
     */
    private PerORBStateImpl m_per_orb_state;
    /**
     * Used only to obtain default TLS settings when a caller passes null settings.
     */
    private TLSTransportImpl m_tls_transport;
                                       // managed IP transport
    private IPPool m_ip_pool;

    /**
     * Maps a session cache key to the client SocketFactory built for it, so connections with the
     * same key reuse one factory. Entries are added under a lock on this table and are never
     * removed by the code here.
     */
    private Hashtable m_hashed_support;
    /**
     * Set only when per-ORB state reports JSSE and the implementation class loads; otherwise it
     * stays null and the keytool path is used.
     */
    private JSSEMethods m_jsse_methods = null;

    private static String[] possible_ciphers =
                                     {"SSL_RSA_WITH_NULL_MD5",
                                      "SSL_RSA_WITH_NULL_SHA",
                                      "SSL_RSA_EXPORT_WITH_RC4_40_MD5",
                                      "SSL_RSA_WITH_RC4_128_MD5",
                                      "SSL_RSA_WITH_RC4_128_SHA",
                                      "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5",
                                      "SSL_RSA_WITH_IDEA_CBC_SHA",
                                      "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA",
                                      "SSL_RSA_WITH_DES_CBC_SHA",
                                      "SSL_RSA_WITH_3DES_EDE_CBC_SHA"};


    // Constructor

    public TLSPoolImpl(PerORBStateImpl per_orb_state,
                       TLSTransportImpl tls_transport,
                       IPPool ip_pool) {
        m_per_orb_state = per_orb_state;
        m_tls_transport = tls_transport;
        m_ip_pool = ip_pool;
        m_hashed_support = new Hashtable();
        // The JSSE helper is instantiated only when state exists and JSSE is selected; the keytool
        // path needs no helper object.
        if( (m_per_orb_state != null) && (m_per_orb_state.using_jsse()) ){
            try {
                Class cs = Class.forName("com.gallerel.corba.atli2.tls.JSSEMethodsImpl");
                m_jsse_methods = (JSSEMethods) cs.newInstance();
            } catch (Exception e) {
                // Any failure to find or instantiate the class is swallowed, leaving the helper
                // null rather than failing construction.
                m_jsse_methods = null;
            }
        }

    }

    public String toString() {
        return "TLSPoolImpl";

    }

    /**
     * Returns the transport held by per-ORB state, not the m_tls_transport field passed to the
     * constructor.
     */
    protected final TLSTransportImpl transport() {
        return m_per_orb_state.transport();
    }

    // implementation of PoolBase iface

    public PoolExecutor
    pool_executor() {
      // Cast assumes the IP pool also implements PoolBase; any other pool type throws
      // ClassCastException here.
      return ((PoolBase) m_ip_pool).pool_executor();
    }

    public final WorkQueue
    work_queue() {
        return m_ip_pool.work_queue();
    }

    public final short
    min_threads() {
        return m_ip_pool.min_threads();
    }

    public final short
    max_threads() {
        return m_ip_pool.max_threads();
    }

    // implementation of Pool iface

    public Connection
    create_connection(final ConnectionHandler connection_handler,
                      final Address          local_address,
                      final Address          remote_address,
                      final ConnectionSettings    settings,
                      final UtcT    abs_connection_deadline)
        throws Failure {

        // Validation runs before anything is logged or created, so a wrong settings type fails
        // with BAD_PARAM and no side effects.
        TLSConnectionSettings m_tls_settings = validate_connection_settings(settings);

        // Create a TLSConnectionHandlerImpl to replace the regular ConnectionHandler

        TLSConnectionHandlerImpl tls_handler = new TLSConnectionHandlerImpl(connection_handler,
                                                                            m_tls_settings,
                                                                            m_per_orb_state,
                                                                            m_jsse_methods);

        // log info about us
        boolean got_addr_info = false;
        String remote_addr_info = "";

        // Only IP addresses produce the logged host:port text; e.g. node "hostA" with port 3075
        // gives "hostA:3075". Other address types skip this log entry.
        if (remote_address instanceof IPAddress)
        {
            IPAddress tmp = (IPAddress)remote_address;
            remote_addr_info = (tmp.node_name()+":"+tmp.port());
            got_addr_info = true;

            m_per_orb_state.log_tls_message(0xca, (short)2, remote_addr_info);
        }

        // The settings are logged with am_client set to true, which changes how session caching
        // and client authentication are described.
        m_per_orb_state.log_tls_message(0xd0, (short)1, new TLSSettingsLoggable(m_tls_settings, true));

        // Have to supply an instance of SocketFactory to the
        // IP layer. Unless session caching is off, socket factories
        // are cached per session cache key and reused

        SocketFactory ip_factory = null;
        // Cache mode 0 builds a fresh factory for every connection. Any other mode looks up or
        // creates a factory under session_cache_key, so two connections with key "k" share one
        // factory.
        if(m_tls_settings.session_cache_mode() == 0)
            ip_factory = create_socket_factory(m_tls_settings);
        else
        {
            String key = m_tls_settings.session_cache_key();
            // The lock makes get-then-put atomic, so two threads with the same new key cannot each
            // build and store a separate factory.
            synchronized (m_hashed_support)
            {
                ip_factory = (SocketFactory)m_hashed_support.get(key);
                if (ip_factory == null)
                {
                    ip_factory = create_socket_factory(m_tls_settings);
                    m_hashed_support.put(key, ip_factory);
                }
            }
        }
        // Adapts the javax factory to the IP layer's own SocketFactory interface, which the IP
        // pool uses to open the socket.
        TLSSocketFactory tls_factory = new TLSSocketFactory(ip_factory);

        // The IP pool performs the connect using the TLS factory and the wrapping handler; the
        // plain TCP options come from underlying_settings. The cast assumes the IP pool returns a
        // TCPConnection.
        TCPConnection tcp_connection =
            (TCPConnection)m_ip_pool.create_connection(tls_factory,
                                                       tls_handler,
                                                       local_address,
                                                       remote_address,
                                                       m_tls_settings.underlying_settings(),
                                                       abs_connection_deadline);

        // A failure held by the TLS handler after the IP pool returns is rethrown as Failure.
        // Otherwise the TLS connection kept by the handler is returned, not the raw TCP
        // connection.
        if (tls_handler.tls_failure() != null)
            {
                throw new Failure(tls_handler.tls_failure());
            }

    return tls_handler.tls_connection();
    }

    public Listener
    create_listener (final ListenHandler listen_handler,
                     final Address listen_addr,
                     final ListenerSettings settings)
        throws Failure {

        // Same validation as connections: null yields transport defaults and a non-TLS type throws
        // BAD_PARAM.
        TLSListenerSettings m_tls_settings = validate_listener_settings(settings);
        TLSListenHandlerImpl tls_listen_handler = new TLSListenHandlerImpl(listen_handler,
                                                                           m_tls_settings,
                                                                           m_per_orb_state,
                                                                           m_jsse_methods);
        // Need to pass the underlying ServerSocketFactory to the IP pool so
        // it can create ServerSockets using the right ServerSocketFactory
        ServerSocketFactory ip_factory = null;

        // Unlike client factories, server factories are not cached; each listener gets a new one.
        ip_factory = create_server_socket_factory((Settings)m_tls_settings);
        // Logged with am_client false, so session caching and client-auth text are worded for the
        // server side.
        m_per_orb_state.log_tls_message(0xd0, (short)1,  new TLSSettingsLoggable(m_tls_settings, false));

        TLSServerSocketFactory tls_factory = new TLSServerSocketFactory(ip_factory);

        TCPListener ip_listener =
            (TCPListener)m_ip_pool.create_listener(tls_factory,
                            tls_listen_handler,
                            listen_addr,
                            m_tls_settings.underlying_settings());

        // Runs after the IP pool has created the server socket. On the JSSE path it applies
        // listener settings to that socket; on the keytool path it does nothing.
        apply_listener_settings(ip_listener.server_socket(), m_tls_settings);


        // The address actually bound by the IP listener is the one logged, not the requested
        // listen_addr.
        Address annouce_addr = ip_listener.local_address();

        // log our local_address (endpoint) info...
        boolean got_tls_addr_info = false;
        String tls_local_addr_info = "";

        if (annouce_addr instanceof IPAddress)
        {
            IPAddress tmp = (IPAddress)annouce_addr;

            tls_local_addr_info = (tmp.node_name()+":"+tmp.port());
            got_tls_addr_info = true;

            m_per_orb_state.log_tls_message(0xc8, (short)2, tls_local_addr_info);
        }
        // The listener count is incremented only after creation succeeds. The IP listener itself
        // is returned without a TLS wrapper object.
        m_per_orb_state.increment_num_listeners();
        return ip_listener;
    }

    public DatagramEndpoint
    create_datagram_endpoint(final DatagramEndpointHandler datagram_endpoint_handler,
                             final Address local_address,
                             final DatagramEndpointSettings settings)
        throws Failure {

    // Datagram endpoints get no TLS handling and go directly to the IP pool with the caller's
    // settings.
    return m_ip_pool.create_datagram_endpoint(datagram_endpoint_handler,
                      local_address,
                      settings);
    }

    public void
    shutdown() {
        m_ip_pool.shutdown();
    }


    /**
     * Casts to TLSConnectionSettings, then builds a keytool JSSL factory when JSSE is off, or
     * delegates to the JSSE helper when it is on.
     */
    private SocketFactory create_socket_factory(Settings settings) throws Failure
       {

        SocketFactory ip_factory = null;

        TLSConnectionSettings tls_settings = (TLSConnectionSettings)settings;

        if (!m_per_orb_state.using_jsse())
        {
            ip_factory = new JSSLSocketFactory(m_per_orb_state, tls_settings);
        }
        else
        {
            ip_factory = m_jsse_methods.create_jsse_socket_factory(m_per_orb_state, tls_settings);
        }

        return ip_factory;

    }

    /**
     * Applies only on the JSSE path; keytool server sockets receive their settings at factory
     * creation instead.
     */
    private final void apply_listener_settings(ServerSocket socket, TLSListenerSettings tls_settings) {
        if (m_per_orb_state.using_jsse())
        {
            m_jsse_methods.apply_listener_settings(socket, tls_settings);
        }
    }


    /**
     * Mirrors create_socket_factory for listeners, choosing between the keytool JSSL server
     * factory and the JSSE helper.
     */
    private ServerSocketFactory create_server_socket_factory(Settings settings) throws Failure  {
    ServerSocketFactory ip_factory = null;

    TLSListenerSettings tls_settings = (TLSListenerSettings)settings;

    if (!m_per_orb_state.using_jsse())
    {
        ip_factory = new JSSLServerSocketFactory(m_per_orb_state, tls_settings);
    }
    else
    {
        ip_factory = m_jsse_methods.create_jsse_server_socket_factory(m_per_orb_state, tls_settings);
    }

    return ip_factory;
    }
    // class that will be passed as an argument to objects wishing to log tls settings info.
    private final static class TLSSettingsLoggable implements Loggable {

        /**
         * Settings are cast to TLSConnectionSettings at construction, so an incompatible Settings
         * object fails immediately rather than at log time.
         */
        private TLSConnectionSettings m_tls_settings = null;
        /**
         * Selects the client or server wording for session caching and client authentication.
         */
        private boolean m_am_client = false;
        /**
         * The eight placeholders {0} to {7} are filled in order by the arguments to
         * MessageFormat.format at the end of get_log_message.
         */
        private static final String FORMAT = "\n Protocol                     : {0} \n Supported ciphersuites       : {1} \n Identities (x509 DNs)        : {2} \n Session caching enabled      : {3} \n Authenticate clients         : {4} \n Trust certificates signed by : {5} \n Max chain-length allowed     : {6} \n Extra peer cert validation   : {7} \n";
        /**
         * Prefixed to continuation lines so that multi-line values line up under the value column
         * of FORMAT.
         */
        private static final String INDENT = "                                ";

        /**
         * Indexed from 1: a suite value n prints entry n-1, e.g. value 4 prints
         * "RSA_WITH_RC4_128_MD5".
         */
        private static String[] poss_ciphers = {
                    "RSA_WITH_NULL_MD5",
                    "RSA_WITH_NULL_SHA",
                    "RSA_EXPORT_WITH_RC4_40_MD5",
                    "RSA_WITH_RC4_128_MD5",
                    "RSA_WITH_RC4_128_SHA",
                    "RSA_EXPORT_WITH_RC2_CBC_40_MD5",
                    "RSA_WITH_IDEA_CBC_SHA",
                    "RSA_EXPORT_WITH_DES40_CBC_SHA",
                    "RSA_WITH_DES_CBC_SHA",
                    "RSA_WITH_3DES_EDE_CBC_SHA"};


        TLSSettingsLoggable(Settings settings, boolean am_client) {
            m_tls_settings = (TLSConnectionSettings)settings;
            m_am_client = am_client;

        }

        private TLSSettingsLoggable() {};


        public String get_log_message()
        {
                // Expects the settings to be TLSConnectionSettings
                String protocol_msg = "[UNKNOWN]";
                String ciphersuites_msg = "[NONE SPECIFIED]";
                String identities_msg = "No certificate specified";
                String session_caching_msg = "No";
                String auth_clients_msg = "No";
                String trusted_certificates_msg = "No trusted CA certificates specified";
                String max_chain_msg = "Not specified";
                String peer_validation_msg = "No";

                // Any protocol version other than these three leaves "[UNKNOWN]".
                if (m_tls_settings.protocol_version() == ProtocolVersion.SSL_V3)
                protocol_msg = "SSL v3";
                else if (m_tls_settings.protocol_version() == ProtocolVersion.TLS_V1)
                protocol_msg = "TLS v1";
                else if (m_tls_settings.protocol_version() == ProtocolVersion.SSL_V2V3)
                protocol_msg = "SSL v2v3";

                // A null or empty suite array keeps "[NONE SPECIFIED]".
                if (m_tls_settings.supported_ciphersuites() != null &&
                m_tls_settings.supported_ciphersuites().length > 0)
                {
                int[] ssc = m_tls_settings.supported_ciphersuites();
                ciphersuites_msg =  "";
                for (int i = 0; i < ssc.length; i++)
                {
                    if (i > 0) ciphersuites_msg += INDENT;

                    // Only values whose index falls below 10 are printed; any other value is
                    // skipped. For example [4, 10] gives "RSA_WITH_RC4_128_MD5", a newline,
                    // INDENT, then "RSA_WITH_3DES_EDE_CBC_SHA".
                    if ((ssc[i]-1) < 10)
                    {
                        ciphersuites_msg +=  poss_ciphers[ssc[i]-1];

                        if (i < ssc.length -1) ciphersuites_msg += "\n";
                    }
                }

                }
                if (m_tls_settings.tk_identities() != null &&
                    m_tls_settings.tk_identities().length > 0)
                {
                    identities_msg =  "";
                    for (int i = 0; i < m_tls_settings.tk_identities().length; i++)
                    {
                        String subjectName = null;
                        X509Certificate cert = null;
                        // Only the first certificate in each identity's chain is decoded and
                        // shown.
                        byte[] bits = m_tls_settings.tk_identities()[i].cert_chain()[0].encoded_form();
                        cert = (X509Certificate) CertHelper.bytearray_to_cert(bits);


                        if (i > 0) identities_msg += ",\n" + INDENT;

                        identities_msg += "[";
                        // The subject DN is split on commas, one part per line. For example "CN=a,
                        // O=b" becomes "[CN=a," then newline, INDENT, a space and "O=b]".
                        StringTokenizer st = new StringTokenizer(cert.getSubjectDN().toString(), ",");

                        while (st.hasMoreTokens())
                        {
                            identities_msg += st.nextToken().trim();
                            if (st.hasMoreTokens()) identities_msg += ",\n" + INDENT + " ";
                            else identities_msg += "]";
                        }
                    }
                }


                // Mode 4 shows "Yes" on both sides, mode 2 only for a client, and mode 1 only for
                // a server; any other mode, including 0, leaves "No".
                switch (m_tls_settings.session_cache_mode()) {
                case 4:
                    session_caching_msg = "Yes";
                    break;

                case 2:
                    if (m_am_client) {
                    session_caching_msg = "Yes";
                    }
                    break;

                case 1:
                    if (!m_am_client)
                    {
                    session_caching_msg = "Yes";
                    }
                    break;
                }

                // A non-null list replaces the default text even if it is empty, in which case the
                // field prints as an empty string.
                if (m_tls_settings.trusted_ca_list() != null)
                {
                    trusted_certificates_msg = "";
                    for (int i = 0; i < m_tls_settings.trusted_ca_list().length; i++)
                    {
                    X509Certificate cert = null;
                        byte[] bits = m_tls_settings.trusted_ca_list()[i].encoded_form();
                        cert = (X509Certificate) CertHelper.bytearray_to_cert(bits);

                        // Trusted CAs are separated by a newline only, whereas identities above
                        // are separated by a comma and a newline.
                        if (i > 0) trusted_certificates_msg += "\n" + INDENT;

                        trusted_certificates_msg +=  "[";
                        StringTokenizer st = new StringTokenizer(cert.getSubjectDN().toString(), ",");

                        while (st.hasMoreTokens())
                        {
                            trusted_certificates_msg += st.nextToken().trim();
                            if (st.hasMoreTokens()) trusted_certificates_msg +=  ",\n" + INDENT + " ";
                            else trusted_certificates_msg +=  "]";
                        }
                    }
                }

                // Client authentication is described only for listener settings; plain connection
                // settings keep "No".
                if (m_tls_settings instanceof TLSListenerSettings)
                {
                    switch (((TLSListenerSettings)m_tls_settings).client_auth())
                    {
                    // Value 0 reads "N/A" when logged from the client side and "No" from the
                    // server side; values other than 0, 1 and 2 keep the default.
                    case (short)0:
                        if (m_am_client)
                        {
                        auth_clients_msg = "N/A";
                        }
                        else
                        {
                        auth_clients_msg = "No";
                        }
                        break;
                    case (short)1:
                        auth_clients_msg = "Request certificate, but don't reject client if none presented";
                        break;
                    case (short)2:
                        auth_clients_msg = "Yes, reject client if no certificate presented";
                        break;
                    }
                }

                // The chain length is always formatted as a number, replacing the default text.
                max_chain_msg = java.lang.Short.toString(m_tls_settings.max_chain_length());

                // When a validator is present, its toString output follows "Yes" on the next line.
                if (m_tls_settings.cert_validator() != null)
                {
                    peer_validation_msg = "Yes\n" + m_tls_settings.cert_validator().toString();

                }

                return MessageFormat.format(FORMAT, protocol_msg,
                                                          ciphersuites_msg,
                                                          identities_msg,
                                                          session_caching_msg,
                                                          auth_clients_msg,
                                                          trusted_certificates_msg,
                                                          max_chain_msg,
                                                          peer_validation_msg);


        }



    }


    /**
     * Null yields transport defaults and a TLSListenerSettings is returned as is; anything else
     * throws BAD_PARAM with COMPLETED_NO, because nothing has been done yet.
     */
    private final TLSListenerSettings validate_listener_settings(ListenerSettings s)
    {
        if(s == null)
            return m_tls_transport.default_tls_settings(null); //sets defaults for the settings

        else if(s instanceof TLSListenerSettings)
            return (TLSListenerSettings)s;

        else
            throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG,
                                             1230242757,
                                             CompletionStatus.COMPLETED_NO);
    }

    /**
     * Same rules as validate_listener_settings, applied to connection settings.
     */
    private final TLSConnectionSettings validate_connection_settings(ConnectionSettings s)
    {
        if(s == null)
            return m_tls_transport.default_tls_settings(null); //sets the default connection settings

        else if(s instanceof TLSConnectionSettings)
            return (TLSConnectionSettings)s;
        else
            throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG,
                                             1230242757,
                                             CompletionStatus.COMPLETED_NO);
    }


}
