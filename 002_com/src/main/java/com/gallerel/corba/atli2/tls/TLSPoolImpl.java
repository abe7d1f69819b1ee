/*
 * Builds TLS connections and listeners on top of an IP pool. Each request's settings are
 * validated, with null falling back to the transport's default TLS settings. A TLS-aware handler
 * is wrapped around the caller's handler, and a socket factory is built through either the JSSE
 * methods or the JSSL factories, as the per-ORB state decides. The IP pool then does the socket
 * work through that factory. Outgoing factories may be cached by session cache key in a shared
 * table guarded by its own lock, while thread, work-queue, datagram and shutdown calls go straight
 * to the IP pool.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.common.misc.UnsignedUtility;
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
 * Acts both as the ATLI2 Pool and as a PoolBase, so callers that need a pool executor reach the IP
 * pool's executor through it.
 */
public class TLSPoolImpl extends LocalObject implements Pool, PoolBase
{
    /**
     * Per ORB state.
     */
    private PerORBStateImpl m_per_orb_state;

    /**
     * TLS transport.
     */
    private TLSTransportImpl m_tls_transport;

    /**
     * IP pool. We'll do a lot of the work.
     */
    private IPPool m_ip_pool;

    /**
     * Socket factories cached by session cache key, used for
     * outgoing connections.
     */
    private Hashtable m_hashed_support;

    /**
     * Optional JSSE methods.
     */
    private JSSEMethods m_jsse_methods;

    /**
     * The set of possible ciphers for SSL as strings.
     */
    private static String[] possible_ciphers = {
        "SSL_RSA_WITH_NULL_MD5",
        "SSL_RSA_WITH_NULL_SHA",
        "SSL_RSA_EXPORT_WITH_RC4_40_MD5",
        "SSL_RSA_WITH_RC4_128_MD5",
        "SSL_RSA_WITH_RC4_128_SHA",
        "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5",
        "SSL_RSA_WITH_IDEA_CBC_SHA",
        "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA",
        "SSL_RSA_WITH_DES_CBC_SHA",
        "SSL_RSA_WITH_3DES_EDE_CBC_SHA" };

    /**
     * Constructor.
     *
     * @param orb_state OrbImpl settings.
     * @param aTLSTransport Transport.
     * @param ip_pool IP pool information.
     */
    public TLSPoolImpl(
            PerORBStateImpl orb_state,
            TLSTransportImpl aTLSTransport,
            IPPool ip_pool)
    {
        m_per_orb_state = orb_state;
        m_tls_transport = aTLSTransport;
        m_ip_pool = ip_pool;

        // Shared by every outgoing connection made through this pool; create_connection reads and
        // fills it only while holding a lock on the table itself.
        m_hashed_support = new Hashtable();

        // Instantiate JSSE methods if we can.
        if((m_per_orb_state != null) && (m_per_orb_state.using_jsse()))
        {
            // The JSSE implementation class is loaded by name, so this class needs no compile-time
            // reference to it; when JSSE is not in use the field stays null and the factory paths
            // below take the JSSL branch.
            try
            {
                Class c = Class.forName("com.gallerel.corba.atli2.tls.JSSEMethodsImpl");
                m_jsse_methods = (JSSEMethods) c.newInstance();
            }
            catch(Exception ex)
            {
                // Any failure to find or instantiate the class leaves the field null instead of
                // failing construction of the pool.
                m_jsse_methods = null;
            }
        }
    }

    /**
     * Object overrides. Only useful for debugging.
     */
    public String toString()
    {
        return "TLSPoolImpl";
    }

    /**
     * Return our transport interface.
     */
    protected final TLSTransportImpl transport()
    {
        // Reads the transport from the per-ORB state rather than from the m_tls_transport field
        // set in the constructor.
        return m_per_orb_state.transport();
    }

    /**
     * Return the pool executor of the underlying IP pool.
     */
    public PoolExecutor pool_executor()
    {
        // The cast requires the IP pool to also implement PoolBase; otherwise it throws
        // ClassCastException.
        return ((PoolBase)m_ip_pool).pool_executor();
    }

    public final WorkQueue work_queue()
    {
        return m_ip_pool.work_queue();
    }

    public final short min_threads()
    {
        return m_ip_pool.min_threads();
    }

    public final short max_threads()
    {
        return m_ip_pool.max_threads();
    }

    /**
     * Create a connection
     */
    public Connection create_connection(
            ConnectionHandler connection_handler,
            Address local_address,
            Address peer_address,
            ConnectionSettings settings,
            UtcT timeout) throws Failure
    {
        // Null settings become the transport's defaults, and any non-TLS settings type is rejected
        // with BAD_PARAM before anything is created or logged.
        TLSConnectionSettings tls_settings =
            validate_connection_settings(settings);

        // This handler sits between the IP pool and the caller's handler; it records either the
        // TLS connection or a TLS failure, and both are read back once the IP pool returns.
        TLSConnectionHandlerImpl tls_handler =
            new TLSConnectionHandlerImpl(
                    connection_handler,
                    tls_settings,
                    m_per_orb_state,
                    m_jsse_methods);

        // Stays empty when the peer is not an IP address, and in that case no peer message is
        // logged.
        String saddr = "";

        if(peer_address instanceof IPAddress)
        {
            IPAddress ipAddress = (IPAddress) peer_address;
            String s = ipAddress.node_name();

            // Resolve the node name through the IP pool if not yet known
            if(s == null)
            {
                // Resolution through the IP pool is requested only when the address carries no
                // node name yet.
                s = ipAddress.resolve_node_name(m_ip_pool, null);
            }

            // Host and port are joined as name:port, with the port first passed through
            // UnsignedUtility.shift_unsigned_short.
            saddr = s + ":"
                + UnsignedUtility.shift_unsigned_short(ipAddress.port());

            // Connected to
            m_per_orb_state.log_tls_message(
                    202,
                    (short) 2,
                    saddr);
        }

        // TLS connection settings
        m_per_orb_state.log_tls_message(
                208,
                (short) 1,
                new TLSSettingsLoggable(tls_settings, true));

        SocketFactory base_factory = null;

        // Without session caching, build a new socket factory each time;
        // otherwise reuse the factory cached under the session cache key.
        if(tls_settings.session_cache_mode() == 0)
        {
            base_factory = create_socket_factory(tls_settings);

        }
        else
        {
            // With caching on, connections sharing a session cache key share one factory; for
            // example, the first call with key K builds and stores a factory, a later call with K
            // gets that same one back, and a call with another key builds its own.
            String descriptor = tls_settings.session_cache_key();

            // Lookup and insert happen under one lock, so two threads racing on the same new key
            // cannot both build and store separate factories.
            synchronized(m_hashed_support)
            {
                base_factory =
                    (SocketFactory) ( m_hashed_support ).get(descriptor);
                if(base_factory == null)
                {
                    base_factory = create_socket_factory(tls_settings);
                    m_hashed_support.put(descriptor, base_factory);
                }
            }
        }

        // The IP pool receives this wrapper around the JSSE or JSSL factory, not the base factory
        // itself.
        TLSSocketFactory tls_socket_factory =
            new TLSSocketFactory(base_factory);

        // Create socket and the connection
        TCPConnection tcp_connection =
            (TCPConnection)
                m_ip_pool.create_connection(
                    tls_socket_factory,
                    tls_handler,
                    local_address,
                    peer_address,
                    tls_settings.underlying_settings(),
                    timeout);

        // The TCP connection the IP pool returns is not handed out; success is judged from what
        // the TLS handler recorded during the connect, and a recorded failure is rethrown as a
        // Failure.
        if(tls_handler.tls_failure() != null)
        {
            throw new Failure(tls_handler.tls_failure());
        }

        // The caller gets the TLS-level connection held by the handler, not the underlying TCP
        // connection.
        return tls_handler.tls_connection();
    }

    /**
     * @see com.gallerel.corba.IT_ATLI2.Pool#create_listener
     */
    public Listener create_listener(
            ListenHandler listen_handler,
            Address local_address,
            ListenerSettings listener_settings) throws Failure
    {
        // Same rule as for connections: null gives the transport defaults, and a non-TLS settings
        // type raises BAD_PARAM.
        TLSListenerSettings tls_settings =
            validate_listener_settings(listener_settings);

        // Create listener
        TLSListenHandlerImpl tls_handler =
            new TLSListenHandlerImpl(
                    listen_handler,
                    tls_settings,
                    m_per_orb_state,
                    m_jsse_methods);

        // Building the TLSListenHandlerImpl just above already ran its cross-listener policy check
        // whenever the settings are TLSIntListenerSettings; unlike outgoing factories, a new
        // server factory is built for each listener and never cached.
        ServerSocketFactory base_factory =
            create_server_socket_factory(tls_settings);

        m_per_orb_state.log_tls_message(
                208,
                (short) 1,
                new TLSSettingsLoggable(tls_settings, false));

        TLSServerSocketFactory tls_socket_factory =
            new TLSServerSocketFactory(base_factory);

        // The IP pool binds the socket through the wrapped factory and later hands accepted
        // connections to tls_handler, whose connection_accepted wraps each one in a
        // TLSConnectionHandlerImpl.
        TCPListener listener =
            (TCPListener) m_ip_pool.create_listener(
                    tls_socket_factory,
                    tls_handler,
                    local_address,
                    tls_settings.underlying_settings());

        // Runs only after the server socket exists, because the JSSE settings are applied to that
        // socket; with JSSL nothing happens here.
        apply_listener_settings(listener.server_socket(), tls_settings);

        // The address logged is the one the listener reports, not the local_address the caller
        // requested.
        Address atli2_addr = listener.local_address();

        String saddr = "";
        if(atli2_addr instanceof IPAddress)
        {
            IPAddress ipAddress = (IPAddress) atli2_addr;
            String s = ipAddress.node_name();
            if(s == null)
            {
                // call the node name resolution API of the IP pool
                s = ipAddress.resolve_node_name(m_ip_pool, null);
            }

            saddr = s + ":"
                + UnsignedUtility.shift_unsigned_short(ipAddress.port());

            m_per_orb_state.log_tls_message(
                    200,
                    (short) 2,
                    saddr);

        }

        // The count grows only once the listener has been created and configured; any exception
        // above leaves it unchanged.
        m_per_orb_state.increment_num_listeners();

        return listener;
    }

    /* datagrams are not secured by TLS; delegate to the IP pool */
    public DatagramEndpoint create_datagram_endpoint(
            DatagramEndpointHandler endpoint_handler,
            Address bind_address,
            DatagramEndpointSettings settings) throws Failure
    {
        return m_ip_pool.create_datagram_endpoint(
                endpoint_handler,
                bind_address,
                settings);
    }

    /**
     * Shut down the underlying IP pool.
     */
    public void shutdown()
    {
        m_ip_pool.shutdown();
    }

    /**
     * Create a socket factory based on some connection settings.
     *
     * NOTE: The classes used herein are from either JSSE or JSSL depending
     * on the ORB configuration.
     */
    private SocketFactory create_socket_factory(Settings connection_settings)
            throws Failure
    {
        SocketFactory sockfac = null;

        // The cast relies on callers passing TLSConnectionSettings; create_connection passes only
        // settings that validate_connection_settings has already checked.
        TLSConnectionSettings settings =
            (TLSConnectionSettings) connection_settings;

        // The same using_jsse flag that decided whether the constructor loaded m_jsse_methods
        // picks the branch here, so the JSSE branch depends on that load having produced an
        // object.
        if(m_per_orb_state.using_jsse())
        {
            sockfac =
                m_jsse_methods.create_jsse_socket_factory(
                        m_per_orb_state,
                        settings);
        }
        else
        {
            sockfac = new JSSLSocketFactory(m_per_orb_state, settings);
        }

        return sockfac;
    }

    /**
     * Apply socket listener settings.  For jsse this is done after
     * the listener has been created; nothing is done for jssl.
     */
    private final void apply_listener_settings(
            ServerSocket serverSocket,
            TLSListenerSettings tls_settings)
    {
        if(m_per_orb_state.using_jsse())
        {
            m_jsse_methods.apply_listener_settings(
                    serverSocket,
                    tls_settings);
        }
    }

    /**
     * Create a server socket factory based on some listener settings.
     *
     * NOTE: The classes used herein are from either JSSE or JSSL depending
     * on the ORB configuration.
     */
    private ServerSocketFactory create_server_socket_factory(
            Settings listener_settings)
    throws Failure
    {
        ServerSocketFactory sockfac = null;

        TLSListenerSettings settings =
            (TLSListenerSettings) listener_settings;

        // Mirrors create_socket_factory for the server side, choosing JSSE or JSSL by the same
        // per-ORB flag.
        if(m_per_orb_state.using_jsse())
        {
            sockfac =
                m_jsse_methods.create_jsse_server_socket_factory(
                        m_per_orb_state,
                        settings);
        }
        else
        {
            sockfac = new JSSLServerSocketFactory(m_per_orb_state, settings);
        }

        return sockfac;
    }

    /**
     * Validate listener settings.
     */
    private final TLSListenerSettings validate_listener_settings(
            ListenerSettings listener_settings)
    {
        // Null means the caller gave no settings, so the transport's default TLS settings are used
        // instead.
        if(listener_settings == null)
        {
            return m_tls_transport.default_tls_settings(null);
        }
        if(listener_settings instanceof TLSListenerSettings)
        {
            return (TLSListenerSettings) listener_settings;
        }
        // Any other settings type is refused; COMPLETED_NO reports that nothing was carried out.
        throw new BAD_PARAM(
                ExceptionMessages.INVALID_SOCKET_OPTION_MSG,
                1230242757,
                CompletionStatus.COMPLETED_NO);
    }

    /**
     * Validate connection settings.
     */
    private final TLSConnectionSettings validate_connection_settings(
            ConnectionSettings connection_settings)
    {
        if(connection_settings == null)
        {
            return m_tls_transport.default_tls_settings(null);
        }
        if(connection_settings instanceof TLSConnectionSettings)
        {
            return (TLSConnectionSettings) connection_settings;
        }
        throw new BAD_PARAM(
                ExceptionMessages.INVALID_SOCKET_OPTION_MSG,
                1230242757,
                CompletionStatus.COMPLETED_NO);
    }

    /**
     * Class that logs a message for TLS connection/listener settings
     */
    private final static class TLSSettingsLoggable implements Loggable
    {
        //  Set when instantiating this class to log a given connection
        private TLSConnectionSettings m_tls_settings = null;
        /**
         * True when logging connection (client) settings and false for listener settings; it
         * changes the session-caching and client-authentication lines of the report.
         */
        private boolean m_am_client = false;

        /**
         * Eight placeholders filled, in order, by the argument array in get_log_message: protocol,
         * ciphersuites, identities, session caching, client authentication, trusted CAs, max chain
         * length and extra validation, matching the label order.
         */
        private static final String FORMAT =
            "\n Protocol                     : {0} \n"
            + " Supported ciphersuites       : {1} \n"
            + " Identities (x509 DNs)        : {2} \n"
            + " Session caching enabled      : {3} \n"
            + " Authenticate clients         : {4} \n"
            + " Trust certificates signed by : {5} \n"
            + " Max chain-length allowed     : {6} \n"
            + " Extra peer cert validation   : {7} \n";
        /**
         * Prefix for continuation lines, so that a multi-line value is indented beneath its first
         * line.
         */
        private static final String INDENT =
            "                                ";

        /**
         * Indexed by ciphersuite value minus one: value 1 maps to the first entry and value 10 to
         * the last.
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
            "RSA_WITH_3DES_EDE_CBC_SHA" };

        /**
         * The cast means any Settings passed here must also be TLSConnectionSettings, or
         * construction throws ClassCastException.
         */
        TLSSettingsLoggable(Settings settings, boolean am_client)
        {
            m_tls_settings = (TLSConnectionSettings) settings;
            m_am_client = am_client;
        }

        private TLSSettingsLoggable()
        {
        }

        /**
        * The message logged
        */
        public String get_log_message()
        {
            // Set defaults
            String protocol = "[UNKNOWN]";
            String ciphersuites = "[NONE SPECIFIED]";
            String identities = "No certificate specified";
            String session_caching = "No";
            String trusted_certificates =
                "No trusted CA certificates specified";
            String client_auth_text = "No";
            String extra_peer_cert_validation = "No";

            String text_na = "Not specified";
            // The max chain length is always filled in further down, so this default is always
            // replaced.
            String max_chain_length_text = text_na;

            // Construct protocol version string
            if(m_tls_settings.protocol_version() == ProtocolVersion.SSL_V3)
            {
                // A protocol version that matches none of these branches leaves the text as
                // "[UNKNOWN]".
                protocol = "SSL v3";
            }
            else if(m_tls_settings.protocol_version()
                    == ProtocolVersion.TLS_V1)
            {
                protocol = "TLS v1";
            }
            else if(m_tls_settings.protocol_version()
                    == ProtocolVersion.SSL_V2V3)
            {
                protocol = "SSL v2v3";
            }
            else if(m_tls_settings.protocol_version()
                    == ProtocolVersion.TLS_V1_ACCEPT_V2_HELLOS)
            {
                protocol = "TLS v1 with accept v2 hello";
            }
            else if(m_tls_settings.protocol_version()
                    == ProtocolVersion.TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS)
            {
                protocol = "TLS v1 and SSL v3 with accept v2 hello";
            }
            else if(m_tls_settings.protocol_version()
                    == ProtocolVersion.TLSV1_AND_SSLV3)
            {
                protocol = "TLS v1 and SSL v3";
            }

            // Construct ciphersuites string list
            if((m_tls_settings.supported_ciphersuites() != null)
                    && (m_tls_settings.supported_ciphersuites().length > 0))
            {
                // Entries are appended to one string: each entry after the first is prefixed with
                // INDENT, and recognised entries are separated by newlines.
                int[] ciphers = m_tls_settings.supported_ciphersuites();
                ciphersuites = "";
                for(int i = 0; i < ciphers.length; i++)
                {
                    if(i > 0)
                    {
                        ciphersuites += INDENT;
                    }
                    // Values are 1-based indexes into poss_ciphers: for 4, 4 - 1 = 3 selects
                    // "RSA_WITH_RC4_128_MD5", while 11 gives 10, fails the test and adds no name,
                    // though it still received an INDENT if it was not first.
                    if((ciphers[i] - 1) < 10)
                    {
                        ciphersuites += poss_ciphers[ciphers[i] - 1];
                        // No newline follows the last entry, because FORMAT itself supplies the
                        // line break before the next label.
                        if(i < (ciphers.length - 1))
                        {
                            ciphersuites += "\n";
                        }
                    }
                }
            }

            // Construct identities (X.509 name) string list
            if((m_tls_settings.tk_identities() != null)
                    && (m_tls_settings.tk_identities().length > 0))
            {
                identities = "";
                for(int i = 0; i < m_tls_settings.tk_identities().length; i++)
                {
                    X509Certificate cert = null;
                    // Only the first certificate of each identity's chain is shown, decoded from
                    // its DER bytes through CertHelper.
                    byte[] cert_der =
                        m_tls_settings.tk_identities()[i].cert_chain()[0]
                                .encoded_form();
                    cert = (X509Certificate) CertHelper.bytearray_to_cert(
                            cert_der);

                    if(i > 0)
                    {
                        identities += ",\n" + INDENT;
                    }

                    identities += "[";

                    // The subject DN is split at commas, and each part is trimmed and placed on
                    // its own indented line, with the whole DN in brackets; for example "CN=a,
                    // O=b" becomes "[CN=a," followed by an indented " O=b]".
                    StringTokenizer st =
                        new StringTokenizer(cert.getSubjectDN().toString(), ",");
                    while(st.hasMoreTokens())
                    {
                        identities += st.nextToken().trim();
                        if(st.hasMoreTokens())
                        {
                            identities += ",\n" + INDENT + " ";
                        }
                        else
                        {
                            identities += "]";
                        }
                    }
                }
            }

            // Session caching
            switch(m_tls_settings.session_cache_mode())
            {
            // Mode 1 reports caching only for listener settings, mode 2 only for connection
            // settings and mode 4 for both; any other mode keeps "No".
            case 1:
                if (!m_am_client)
                {
                    session_caching = "Yes";
                }
                break;
            case 2:
                if (m_am_client)
                {
                    session_caching = "Yes";
                }
                break;
            case 4:
                session_caching = "Yes";
                break;
            default:
                // do nothing - default is "No".
                break;
            }

            // Construct trusted CA certificates strings list
            if(m_tls_settings.trusted_ca_list() != null)
            {
                // Uses the same DN formatting as the identities, but separates CA entries with a
                // bare newline instead of a comma and newline.
                trusted_certificates = "";
                for(int i = 0; i < m_tls_settings.trusted_ca_list().length; i++)
                {
                    X509Certificate cert = null;
                    byte[] cert_der =
                        m_tls_settings.trusted_ca_list()[i].encoded_form();
                    cert = (X509Certificate) CertHelper.bytearray_to_cert(
                            cert_der);

                    if(i > 0)
                    {
                        trusted_certificates += "\n" + INDENT;
                    }

                    trusted_certificates += "[";

                    StringTokenizer st =
                        new StringTokenizer(cert.getSubjectDN().toString(), ",");
                    while(st.hasMoreTokens())
                    {
                        trusted_certificates += st.nextToken().trim();
                        if(st.hasMoreTokens())
                        {
                            trusted_certificates += ",\n" + INDENT + " ";
                        }
                        else
                        {
                            trusted_certificates += "]";
                        }
                    }
                }
            }

            // Client authentication
            if(m_tls_settings instanceof TLSListenerSettings)
            {
                // Client authentication is described only when the settings object is also a
                // TLSListenerSettings; otherwise the line keeps its "No" default.
                switch(((TLSListenerSettings)m_tls_settings).client_auth())
                {
                // Value 0 reads "N/A" when logging client settings and "No" when logging a
                // listener.
                case 0:
                    // Carry on and check if we're on client or server
                    if(m_am_client)
                    {
                        client_auth_text = "N/A";
                    }
                    else
                    {
                        // Client auth == no, on server.
                        client_auth_text = "No";
                    }
                    break;
                case 1:
                client_auth_text =
                    "Request certificate, but don't reject client if none presented";
                    break;
                case 2:
                    client_auth_text =
                        "Yes, reject client if no certificate presented";
                    break;
                default:
                    break;
                }
            }

            // max chain length
            max_chain_length_text =
                Short.toString(m_tls_settings.max_chain_length());

            // extra peer validation
            if(m_tls_settings.cert_validator() != null)
            {
                // The validator's own toString is appended on the line after "Yes".
                extra_peer_cert_validation =
                    "Yes" + "\n"
                    + m_tls_settings.cert_validator().toString();
            }

            // Fill-in message
            return MessageFormat.format(
                    FORMAT,
                    new Object[] {
                            protocol,
                            ciphersuites,
                            identities,
                            session_caching,
                            client_auth_text,
                            trusted_certificates,
                            max_chain_length_text,
                            extra_peer_cert_validation } );
        }
    }
}
