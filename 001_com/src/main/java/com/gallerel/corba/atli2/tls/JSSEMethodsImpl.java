package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;

import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The JSSEMethodsImpl class implements all of the required functionality
 * for the JSSE/TLS port.
 */

public class JSSEMethodsImpl implements com.gallerel.corba.atli2.tls.JSSEMethods
{        
  /*************************************************************************/
  /*                          MEMBER VARIABLES                             */
  /*************************************************************************/

    //
    // This is the list of all possible cipher suites in the JSSE
    //
    private String possible_ciphers[] = { "SSL_RSA_WITH_NULL_MD5",               //1
                                          "SSL_RSA_WITH_NULL_SHA",               //2
                                          "SSL_RSA_EXPORT_WITH_RC4_40_MD5",      //3
                                          "SSL_RSA_WITH_RC4_128_MD5",            //4
                                          "SSL_RSA_WITH_RC4_128_SHA",            //5
                                          "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5",  //6 
                                          "SSL_RSA_WITH_IDEA_CBC_SHA",           //7
                                          "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA",   //8
                                          "SSL_RSA_WITH_DES_CBC_SHA",            //9
                                          "SSL_RSA_WITH_3DES_EDE_CBC_SHA" };     //10

  /*************************************************************************/
  /*                          PUBLIC METHODS                               */
  /*************************************************************************/

  /**
   * This is a factory method for creating a socket factory
   */
  public SocketFactory
  create_jsse_socket_factory(PerORBStateImpl perorb_state,
                             TLSConnectionSettings connection_settings ) 
    throws Failure 
  {

    //
    // First we must create the SSLContext which is used to
    // build the raw socket factory
    //
    SSLContext sslContext = setup_ssl_context(perorb_state, connection_settings);

    //
    // Now create the SocketFactory
    //
    return sslContext.getSocketFactory();

  }

  /**
   * This is a factory method for creating a server socket factory
   */
  public ServerSocketFactory
  create_jsse_server_socket_factory(PerORBStateImpl perorb_state,
                                    TLSConnectionSettings connection_settings )  
    throws Failure
  {

    //
    // First we must create the SSLContext which is used to
    // build the raw socket factory
    //
    SSLContext sslContext = setup_ssl_context(perorb_state, connection_settings);

    //
    // Now create the ServerSocketFactory
    //
    return sslContext.getServerSocketFactory();
  }

  /**
   * This applies the correct Ciphersuites, version 
   * and such to the socket
   */
  public void
  apply_connection_settings(Socket sock, 
                            TLSConnectionSettings connection_settings ) 
  {
    // The cast assumes sock was made by a factory built from an SSLContext; any other socket
    // throws ClassCastException here.
    SSLSocket sslSocket = (SSLSocket) sock;

    // Each entry is a 1-based index into possible_ciphers, so 1 maps to element 0 and 10 to
    // element 9. A 0 or any value above 10 throws ArrayIndexOutOfBoundsException. An empty list
    // enables no suites at all.
    int ciphersuite_list[] = connection_settings.supported_ciphersuites();
    String real_ciphersuite_list[] = new String[ciphersuite_list.length];
    
    // The configured order is kept as given, so the preference order of the enabled suites follows
    // the settings.
    for (int i=0; i<ciphersuite_list.length; i++) {
      real_ciphersuite_list[i] = possible_ciphers[ciphersuite_list[i]-1];
    }        

    //
    // set the ciphersuites
    //
    sslSocket.setEnabledCipherSuites(real_ciphersuite_list);


    //
    // Set the Protocols
    //
    if( connection_settings.protocol_version() == ProtocolVersion.SSL_V3 )   {


      // Only one protocol is enabled, so the handshake succeeds only with peers that offer SSLv3.
      sslSocket.setEnabledProtocols(new String[] {"SSLv3"});


    } else if( connection_settings.protocol_version() == ProtocolVersion.TLS_V1 ) {


        sslSocket.setEnabledProtocols(new String[] {"TLSv1"});


    } else if( connection_settings.protocol_version() == ProtocolVersion.SSL_V2V3 ) { 


      // "SSLv2Hello" only lets the peer open with an SSLv2-format hello; SSLv3 is still the only
      // protocol negotiated.
      sslSocket.setEnabledProtocols(new String[] {"SSLv2Hello", "SSLv3"});

    } else {


      //
      // Any other protocol version: enable both SSLv3 and TLSv1
      //
      sslSocket.setEnabledProtocols(new String[] {"SSLv3", "TLSv1"});
    }

  }    

  /**
   * This applies the correct Ciphersuites, version 
   * and such to the server socket
   */
  public void 
  apply_listener_settings(ServerSocket sock,
                          TLSListenerSettings listener_settings) 
  {
    // Same cast rule as for client sockets: a plain ServerSocket throws ClassCastException.
    SSLServerSocket sslServerSocket = (SSLServerSocket) sock;

    // Same 1-based mapping as apply_connection_settings: indexes outside 1 to 10 throw
    // ArrayIndexOutOfBoundsException.
    int ciphersuite_list[] = listener_settings.supported_ciphersuites();
    String real_ciphersuite_list[] = new String[ciphersuite_list.length];
    
    for (int i=0; i<ciphersuite_list.length; i++) {
      real_ciphersuite_list[i] = possible_ciphers[ciphersuite_list[i]-1];
    }        
    

    //
    // set the ciphersuites
    //
    sslServerSocket.setEnabledCipherSuites(real_ciphersuite_list);


    //
    // Set the protocols
    //
   if( listener_settings.protocol_version() == ProtocolVersion.SSL_V3 )   {


      sslServerSocket.setEnabledProtocols(new String[] {"SSLv3"});


    } else if( listener_settings.protocol_version() == ProtocolVersion.TLS_V1 ) {


        sslServerSocket.setEnabledProtocols(new String[] {"TLSv1"});


    } else if( listener_settings.protocol_version() == ProtocolVersion.SSL_V2V3 ) { 


      sslServerSocket.setEnabledProtocols(new String[] {"SSLv2Hello", "SSLv3"});

    } else {


      //
      // Any other protocol version: enable both SSLv3 and TLSv1
      //
      sslServerSocket.setEnabledProtocols(new String[] {"SSLv3", "TLSv1"});
    }

    //
    // ClientAuth setup
    //
    
    switch( listener_settings.client_auth() ) {

    // Any value other than 0, 1 or 2 matches no case and leaves the socket's client-auth setting
    // unchanged.
    case 0:
      // Client Auth is forbidden
      sslServerSocket.setNeedClientAuth(false);
      break;

    // A certificate is requested, but the handshake continues if the client sends none. In JSSE
    // this call also replaces any earlier setNeedClientAuth setting.
    case 1:
      // Client Auth is supported
      sslServerSocket.setWantClientAuth(true);
      break;

    case 2:
      // Client Auth is required
      sslServerSocket.setNeedClientAuth(true);
      break;

    }

  }
      

  /**
   * This sets the global settings in the SSLSession to the values
   * defined in the PerORBStateImpl.
   */
  public void 
  set_session_cache_settings(PerORBStateImpl perorb_state, 
                             SSLSession session) 
  {
      // These settings apply to the whole session context, which is shared by all sessions from
      // the same SSLContext. The timeout is in seconds, a 0 means no limit for either value, and a
      // negative value throws IllegalArgumentException.
      SSLSessionContext sslSessionContext = session.getSessionContext();
      sslSessionContext.setSessionTimeout(perorb_state.cache_validity());
      sslSessionContext.setSessionCacheSize(perorb_state.cache_size());
  }

  /*************************************************************************/
  /*                          PRIVATE METHODS                              */
  /*************************************************************************/

  //
  // This method sets all of the ssl parameters up in an
  // SSLContext object
  //
  private SSLContext 
  setup_ssl_context(PerORBStateImpl perorb_state,
                    TLSConnectionSettings connection_settings) 
    throws com.gallerel.corba.IT_ATLI2.Failure 
  {

    // Stays null only if getInstance throws, and that path ends in Failure, so the method never
    // returns null.
    SSLContext sslContext = null;

    //
    // We need a KeyManagerFactory and a TrustManagerFactory to
    // create the KeyManager and the TrustManager.
    // The KeyManager is responsible for making sure we use the
    // correct certificate. The TrustManager is responsible for
    // making sure we trust the peer.
    //

    //
    // Create an SSLContext object
    //
    try {
      
      //
      // Create the SSLContext object
      //
      sslContext = SSLContext.getInstance("SSLv3");


      //
      // We create the KeyManagerFactory with the default algorithm
      //
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

      //
      // We create the TrustManagerFactory with the default algorithm
      //
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());


      //
      // Initialize our KeyManagerFactory with the KeyStore(s) we get
      // from the ToolkitIdentity object(s) in our connection settings
      //

      KeyStore keyStore = null;
      ToolkitIdentity toolkit_identity[] = connection_settings.tk_identities();

      if ((toolkit_identity != null) && (toolkit_identity.length != 0)) { 

        IdentityImpl kti;
      
      
        // Every identity that has a key store re-initialises the same kmf, so only the last one's
        // keys remain. keyStore keeps the last identity's value, which may be null even when an
        // earlier identity had a store.
        for (int i = 0; i < toolkit_identity.length; i++) {
          
          kti = (IdentityImpl) toolkit_identity[i];
          keyStore = kti.get_identity(); 
          if (keyStore != null) {
            // A null password causes a NullPointerException here, which the catch below reports as
            // Failure.
            kmf.init(keyStore, kti.get_password().toCharArray());
          }
        }
      }

      
      //
      // We have just initialized the keystores for a particular
      // key and certificate chain.
      //

      TrustManager trust_manager[] = new TrustManager[1];
      // Stays zero-length when no trusted CAs are configured. X509TrustManagerImpl then gets an
      // empty list, a null validator and a null local trust manager.
      X509Certificate[] jsse_trusted_ca_list = new X509Certificate[0];


      X509Cert[] it_trusted_ca_list = connection_settings.trusted_ca_list();
      CertValidator cert_validator = null;

      //
      // Trust manager built from the trusted ca list, if any
      //      
      TrustManager local_trust_manager = null;

      //
      // Create a trust manager factory and an empty KeyStore
      // which is populated with the trusted certificates.
      //

      KeyStore trustedCAStore;
      TrustManagerFactory ca_tmf = null;
      ca_tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // The store is created even when there are no CAs, so a missing PKCS12 keystore type fails
      // the whole setup.
      trustedCAStore = KeyStore.getInstance("PKCS12");
      // load(null, ...) leaves the store empty but initialised. setCertificateEntry throws
      // KeyStoreException on a store that has not been loaded.
      trustedCAStore.load(null, "".toCharArray()); // initialize empty store
      //
      // The CertValidator is only used if there is a
      // list of trusted certificates
      //
      if ((it_trusted_ca_list !=null) && (it_trusted_ca_list.length > 0)) {
        //
        // Get our CertValidator
        //
        cert_validator = connection_settings.cert_validator();

        jsse_trusted_ca_list = new X509Certificate[it_trusted_ca_list.length];

        // Aliases are "trustedca#0", "trustedca#1" and so on. Each index gives a distinct alias,
        // so no entry overwrites another.
        for(int i = 0; i < it_trusted_ca_list.length; i++) {
          //
          // Convert the bytearray into an X509Certificate object
          //
          jsse_trusted_ca_list[i] = (X509Certificate) CertHelper.bytearray_to_cert(it_trusted_ca_list[i].encoded_form());
          
          //
          // add the trusted ca jsse_trusted_ca_list[i] to trustedCAStore
          //

          trustedCAStore.setCertificateEntry("trustedca#" + i, jsse_trusted_ca_list[i]);

        }

        //
        // initialize the 
        // trust manager factory with trusted
        // certificate authorities store.
        //
        ca_tmf.init(trustedCAStore);
        TrustManager trustMgrs[] = ca_tmf.getTrustManagers();
        
        // Only the last manager in the array is kept. When the factory returns a single manager,
        // that one is used.
        for (int i = 0; i < trustMgrs.length; i++) {
          local_trust_manager = trustMgrs[i];
        }


      }        
      
      //
      // Now we set our TrustManager
      //
      trust_manager[trust_manager.length-1] = new X509TrustManagerImpl(perorb_state,
                                                                 jsse_trusted_ca_list,
                                                                 cert_validator,
                                                                 local_trust_manager,
                                                                 connection_settings.max_chain_length());
         

      //
      // Initialize the SSLContext with the appropriate Key Managers and 
      // Trust Managers
      //
      if (keyStore != null) {
        // Passing null as the SecureRandom makes JSSE use its default source.
        sslContext.init(kmf.getKeyManagers(), trust_manager, null);
      } else {
        // A null key-manager array makes JSSE fall back to the highest-priority installed key
        // manager factory.
        sslContext.init(null, trust_manager, null);
      }
      
        

    } catch (Exception ex) {
      
      //
      // There was something wrong with building the factories...
      //
      String text = "Error in socket factory creation in creating SSLContext object "+ex.toString();
      // The stack trace goes to stderr as well as into the Failure.
      ex.printStackTrace();
      com.gallerel.corba.IT_ATLI2.FailureData data =
        new com.gallerel.corba.IT_ATLI2.FailureData(4, ex, 0x495403C3, text, false, 0);
      // Every exception from the setup, checked or runtime, reaches callers only as this Failure.
      throw new com.gallerel.corba.IT_ATLI2.Failure(data);
    }

    return sslContext;

  }

}
