/*
 * Builds JSSE SSLContexts and applies per-connection TLS settings for the ORB's TLS transport. The
 * two factory methods each build a fresh SSLContext through setup_ssl_context. That method reads
 * key and trust algorithms, the keystore type and the external cert store protocol and provider
 * from the PerORBStateImpl, and reads identities and trusted CAs from the connection settings.
 * After sockets are created, apply_connection_settings or apply_listener_settings narrow their
 * cipher suites and protocols, and set_session_cache_settings applies the ORB's session cache
 * values to a session's context.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;

import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class JSSEMethodsImpl implements JSSEMethods
{    
    
    /**
     * Cipher suite names indexed by configured suite number minus one, so setting value 4 maps to
     * index 3, "SSL_RSA_WITH_RC4_128_MD5"; a value outside 1..10 throws
     * ArrayIndexOutOfBoundsException in the apply methods.
     */
    private String[] possible_ciphers =
    {
        "SSL_RSA_WITH_NULL_MD5",                // 1 
        "SSL_RSA_WITH_NULL_SHA",                // 2
        "SSL_RSA_EXPORT_WITH_RC4_40_MD5",       // 3
        "SSL_RSA_WITH_RC4_128_MD5",             // 4
        "SSL_RSA_WITH_RC4_128_SHA",             // 5
        "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5",   // 6
        "SSL_RSA_WITH_IDEA_CBC_SHA",            // 7
        "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA",    // 8
        "SSL_RSA_WITH_DES_CBC_SHA",             // 9
        "SSL_RSA_WITH_3DES_EDE_CBC_SHA"         // 10
    };
    
   /**
    * Creates a socket factory instance based on the supplied arguments.
    */
    public javax.net.SocketFactory create_jsse_socket_factory( PerORBStateImpl orb_state,
                                                           TLSConnectionSettings connection )
        throws Failure
    {
        // A new SSLContext is built on every call, so keystores and CA lists are re-read each time
        // a factory is requested.
        return setup_ssl_context( orb_state, connection ).getSocketFactory();
    }

    public javax.net.ServerSocketFactory create_jsse_server_socket_factory( PerORBStateImpl orb_state,
                                                                        TLSConnectionSettings configuration )
        throws Failure
    {
        // Same context construction as the client factory, returning the server side factory; the
        // settings object is of the connection type, not the listener type.
        return setup_ssl_context( orb_state, configuration ).getServerSocketFactory();
    }

    
    /**
     * Maps a ProtocolVersion to the protocol names passed to setEnabledProtocols; any version not
     * matched below gets {"SSLv3","TLSv1"}.
     */
    public String [] getProtocolVersionStrings(ProtocolVersion ver)
    {
        String[] providerResult;

        Provider[] providersarray = Security.getProviders();

        int ibm_provider_offset = 0;
        // Only the first installed provider is checked; if its name starts with "IBM", the
        // V2-hello variants use "SSL" or "TLS" instead of "SSLv2Hello".
        if(providersarray.length > 0 && providersarray[0].getName().startsWith("IBM"))
        {
            ibm_provider_offset = 1;
        }  

        if (ver == ProtocolVersion.SSL_V3)
        {
            providerResult = new String[] {"SSLv3"};
        }
        else if (ver == ProtocolVersion.TLS_V1)
        {
            providerResult = new String[] {"TLSv1"};
        }
        else if (ver ==  ProtocolVersion.SSL_V2V3)
        { 
            if (ibm_provider_offset == 0)
            {
                providerResult = new String[] {"SSLv3","SSLv2Hello"};
            }
            else
            {
                providerResult = new String[] {"SSLv3","SSL"};
            }
        }
        else if ( ver == ProtocolVersion.TLS_V1_ACCEPT_V2_HELLOS)
        {
            if (ibm_provider_offset == 0)
            {
                // Example: TLS_V1_ACCEPT_V2_HELLOS with a non-IBM first provider yields
                // {"TLSv1","SSLv2Hello"}, while with an IBM first provider it yields
                // {"TLSv1","TLS"}.
                providerResult = new String[] {"TLSv1","SSLv2Hello"};
            }
            else
            {
                providerResult = new String[] {"TLSv1","TLS"};
            }
        }
        else if ( ver == ProtocolVersion.TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS)
        {
            if (ibm_provider_offset == 0)
            {
                providerResult = new String[] {"SSLv2Hello","TLSv1","SSLv3"};
            }
            else
            {
                providerResult = new String[] {"SSL","TLSv1","SSLv3"};
            }
        }
        else if ( ver == ProtocolVersion.TLSV1_AND_SSLV3)
        {
            providerResult = new String[] {"TLSv1","SSLv3"};
        }
        else
        {
            providerResult = new String[] {"SSLv3","TLSv1"};
        }

        return providerResult;
    }

    public void apply_connection_settings(java.net.Socket socket, TLSConnectionSettings config)
    {
        // The socket must come from one of the SSL factories above; any other socket type throws
        // ClassCastException.
        SSLSocket sock = (SSLSocket) socket;

        int[] supported_ciphers = config.supported_ciphersuites();

        // An empty suite list produces an empty array, leaving no cipher suites enabled.
        String[] enabled_ciphers = new String[supported_ciphers.length];

        for (int i = 0; i < supported_ciphers.length; i++)
        {
            // Configured suite numbers are 1-based while possible_ciphers is 0-based, hence the
            // minus one.
            enabled_ciphers[i] = possible_ciphers[ supported_ciphers[i] - 1 ];
        }

        sock.setEnabledCipherSuites(enabled_ciphers);

        ProtocolVersion ver = config.protocol_version();
        // Protocols are set after cipher suites; both replace whatever the factory enabled by
        // default.
        sock.setEnabledProtocols(getProtocolVersionStrings(ver));
    }    

    public void apply_listener_settings( java.net.ServerSocket socket, TLSListenerSettings config)
    {
        // Works like apply_connection_settings but also applies the client authentication mode.
        SSLServerSocket sock = (SSLServerSocket) socket;

        int[] supported_ciphers = config.supported_ciphersuites();

        String[] enabled_ciphers = new String[supported_ciphers.length];

        for (int i = 0; i < supported_ciphers.length; i++)
        {
            enabled_ciphers[i] = possible_ciphers[ supported_ciphers[i] - 1 ];
        }

        sock.setEnabledCipherSuites(enabled_ciphers);

        String [] Protocols  = sock.getSupportedProtocols();

        if (Protocols != null)
        {
            for (int i = 0; i < Protocols.length; i++)
            {
            }
        }

        ProtocolVersion ver = config.protocol_version();
        sock.setEnabledProtocols(getProtocolVersionStrings(ver));
        
        // Mode 0 turns required client auth off, 1 requests a client certificate without requiring
        // it, and 2 requires one; any other value leaves the socket's defaults unchanged.
        switch (config.client_auth())
        {
            case 0:
                sock.setNeedClientAuth(false);
                break;
                
            case 1:
                sock.setWantClientAuth(true);
                break;
                
            case 2:
                sock.setNeedClientAuth(true);
                break;
        }

        SSLServerSocket listener = sock;
    }
    
    /**
     * The timeout and size go to the session's SSLSessionContext, which is shared by other
     * sessions of the same context, so every call resets them for all of them.
     */
    public void set_session_cache_settings( PerORBStateImpl orb_state, SSLSession session)
    {
        // Set the session cache settings
        SSLSessionContext context = session.getSessionContext();
        
        // Set the TLS session cache values
        context.setSessionTimeout( orb_state.cache_validity() );
        // Cache size comes from plugins:atli2_tls:session_cache_size, default 100; validity
        // defaults to 86400 seconds.
        context.setSessionCacheSize( orb_state.cache_size() );

    }

    /**
     * Builds and initialises the SSLContext; any failure, including unknown algorithms, providers,
     * keystore types or bad certificates, is wrapped in a Failure.
     */
    private SSLContext setup_ssl_context(
        PerORBStateImpl orb_state,
        TLSConnectionSettings configuration
    ) throws Failure
    {
        SSLContext sslContext = null;
        try
        {

            //Check to see if the external certificate store properties are set
            if (configuration.use_external_cert_store())
            {
                // Logging here happens only if the IT_ATLI_TLS filter has the bit for subsystem
                // value 2 set and the message bundle loaded.
                orb_state.log_tls_message(
                    250,
                    (short) 2,
                    "Using External Cert Store: " + orb_state.external_cert_store_provider()
                    + " and protocol: " + orb_state.external_cert_store_protocol()
                );

                // Protocol and provider come from the cert_store_protocol and cert_store_provider
                // settings; an unknown provider name throws and ends in a Failure.
                sslContext = SSLContext.getInstance(
                    orb_state.external_cert_store_protocol(),
                    orb_state.external_cert_store_provider()
                );
            }
            else
            {
                // The configuration values for protocol_version() and
                // supported_ciphersuites() are applied to the sockets
                // separately. These settings do not effect the SSLContext
                sslContext = SSLContext.getInstance("SSLv3");
            }

            TrustManager[] trustManager = null;
            TrustManager lastTrustManager = null;
            // Holds exactly one slot, filled below with the X509TrustManagerImpl wrapper.
            TrustManager[] trustManagers = new TrustManager[1];
            KeyManagerFactory kmf = null;
            TrustManagerFactory tmf = null;
            String alg = null;
            String kmf_alg = null;
            String tmf_alg = null;

            //Get the keymanager algorithm from the configuration
            alg = orb_state.get_keystore_algorithm();
            // When no kmf_algorithm is configured, the platform default KeyManagerFactory
            // algorithm is used.
            kmf_alg = alg != null ?
                alg : KeyManagerFactory.getDefaultAlgorithm();

            //Get the keymanager factory using keymanager algorithem
            kmf = KeyManagerFactory.getInstance( kmf_alg );

            //Set certvalidator and truststore manager to null
            CertValidator cert_validator = null;
            tmf = null;

            //Get the TrustManager algorithm from configuration
            alg = orb_state.get_truststore_algorithm();
            // The same fallback applies to the trust manager algorithm.
            tmf_alg = alg != null ?
                alg : TrustManagerFactory.getDefaultAlgorithm();

            //Get the trustManager by giving the algorithm name
            tmf = TrustManagerFactory.getInstance( tmf_alg );

            KeyStore keyStore = null;

            // 1. Ensure that Identity is being used by this Connection setting
            ToolkitIdentity[] identities = configuration.tk_identities();
            ToolkitIdentity myIdentity;
            IdentityImpl myIdentityImpl;

            // A null or empty identity array leaves keyStore null, so the context is later
            // initialised without key managers.
            if ((identities != null) && (identities.length != 0))
            {
                for (int inx = 0; inx < identities.length; inx++)
                {
                    myIdentity = identities[inx];

                    // Each identity must be an IdentityImpl; any other implementation throws
                    // ClassCastException.
                    myIdentityImpl = (IdentityImpl)myIdentity;

                    // Get the underlying JSSE Identity.
                    keyStore = myIdentityImpl.get_identity();

                    // 2. Initialize the KeyManagerFactory with the keystore
   		    // passed in via this Identity.
                    if (keyStore != null)
                    {
                        // Pass the Identity password (set at ToolkitIdentity construction
                        // time) here.
                        kmf.init( keyStore, myIdentityImpl.get_password().toCharArray());
                    }
                }
            }

            // Stays empty when no trusted CAs are configured, and the trust manager wrapper then
            // receives an empty list, a null validator and a null delegate.
            X509Certificate[] trusted_ca_list = new X509Certificate[0];
            X509Cert[] iona_trusted_ca_list = configuration.trusted_ca_list();
            // tmf is initialised only inside this block when at least one trusted CA is present.
            if (!(((iona_trusted_ca_list == null) ||
                  (iona_trusted_ca_list.length == 0))))
            {
                // The CORBA list of trusted CA certificates is to be used.
                KeyStore trusted_ca_ks = KeyStore.getInstance( orb_state.get_keystore_type() );

                //Initializing the keystore with no key store
                trusted_ca_ks.load(null, "".toCharArray());

                //Get certvalidator from configuration
                cert_validator = configuration.cert_validator();

                trusted_ca_list = new X509Certificate[iona_trusted_ca_list.length];

                for (int nX509Cnts = 0;
                nX509Cnts < iona_trusted_ca_list.length;
                nX509Cnts++)
                {
                    trusted_ca_list[nX509Cnts] = (X509Certificate)CertHelper.bytearray_to_cert(iona_trusted_ca_list[nX509Cnts].encoded_form());

                    // Aliases are "trustedca#0", "trustedca#1" and so on, so they are unique
                    // within this keystore.
                    trusted_ca_ks.setCertificateEntry("trustedca#" + nX509Cnts,
                        trusted_ca_list[nX509Cnts]);
                }

                //Initializing the trustmanagerfactory with KeyStore
                tmf.init(trusted_ca_ks);

                //Getting the trustmanager from this TrustManagerFactory
                trustManager = tmf.getTrustManagers();

                // After the loop, lastTrustManager is the final element returned by tmf, which
                // becomes the delegate of the wrapper.
                for (int nXCnts = 0; nXCnts < trustManager.length; nXCnts++)
                {
                    lastTrustManager = trustManager[nXCnts];
                }
         }

         //Creating a Trustmanagerimplementation using the ORBstate,configuratin object and the trustmanager
         trustManagers[trustManagers.length - 1] = new X509TrustManagerImpl( orb_state,
                 trusted_ca_list,
                 cert_validator,
                 lastTrustManager,
         configuration.max_chain_length());

         //If External store used initializing with intialized trustmanager factory and keymanager factory
         if (configuration.use_external_cert_store())
         {
             // With an external store the trust managers come directly from tmf, so the wrapper
             // built above is not used on this path.
             sslContext.init(kmf.getKeyManagers() , tmf.getTrustManagers() , null);
         }

         //If the configuration specifies an ToolkitIdentity then it is used with trustmanager
         else if (keyStore != null)
         {
             // keyStore reflects only the last identity in the array; if that one had no keystore,
             // the branch below is taken even when kmf was initialised earlier.
             sslContext.init(kmf.getKeyManagers(), trustManagers , null);
         }

         //there's no Identiy to be used,but the trustmanager can be initialized with CORBA cacerts
         else
         {
             // With a null key manager array, the SSLContext picks its own default key managers,
             // and trust still goes through the wrapper.
             sslContext.init(null , trustManagers , null);
         }
        }
        catch (Exception ex)
        {
            String message = "Error in socket factory creation in " +
                            "creating SSLContext object " + ex.toString();

            ex.printStackTrace();

            // The caught exception is kept as the cause, together with the message built above.
            FailureData failure = new FailureData (
                4,
                ex,
                1230242755,
                message,
                false,
                0L
            );

            throw new Failure(failure);
        }

        // Reached only after a successful init, so the returned context is never null.
        return sslContext;
    }
}
