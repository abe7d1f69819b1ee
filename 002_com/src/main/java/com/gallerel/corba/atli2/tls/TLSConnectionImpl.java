package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainHolder;
import com.gallerel.corba.IT_Certificate.X509CertChainObject;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;

import java.net.Socket;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.TimeBase.UtcT;

/**This class implements a TLS connection on top of a TCP connection
 *  using the TLS Security protocol
*/

public class TLSConnectionImpl extends LocalObject implements TLSConnection
{
    /**This final static variable specifies the property key... When calling
     * SSLSession getValue (String), the property key is used by
     * get_negotiated_ciphersuite_name as the key to the map.
     */
    public static final String CIPHER_SUITE_PROPERTY = "com.gallerel.corba.atli.tls.cipher_suite";

    /**This final static variable specifies the property key... When calling
     * SSLSession getValue (String), the property key is used by
     * get_negotiated_ciphersuite_key_size as the key to the map.
     */
    public static final String KEY_SIZE_PROPERTY = "com.gallerel.corba.atli.tls.key_size";

    /**Constructs a TLSConnectionImpl object
     * @param state The ORB's PerORBStateImpl object.
     * @param tcp_connection The TCPConnection object passed into the listener.
     * @param socket The socket object passed into the listener
     * @param tls_settings The TLSConnectionSettings object
     */
    public TLSConnectionImpl(PerORBStateImpl state, TCPConnection tcp_connection, TLSConnectionSettings tls_settings, Socket socket)
    {
        m_tcp_connection = tcp_connection;
        m_socket = socket;
        m_per_orb_state = state;
        m_tls_settings=tls_settings;
    }

    /**Returns the object's details as a String.
     *@return the object's details as a String.
    */

    public String toString ()
    {
        return "TLSConnectionImpl" + m_tcp_connection.toString() ;
    }

    /**Returns the mutex used to synchronise operations related to this connection.
     * @return Object 
     */

    final Object mutex ()
    {
        // The connection object itself is the lock, so callers that synchronise on it also exclude
        // its own synchronized users.
        return this;
    }

    /**Returns the local address of a connection.
      *@return the local address of a connection.
    */

    public final Address local_address ()
    {
        return m_tcp_connection.local_address();
    }

    /**Returns the remote address of a connection.
      *@return the remote address of a connection.
    */

    public final Address remote_address ()
    {
        return m_tcp_connection.remote_address();
    }

    /**Returns whether receiving on a connection is enabled.
      *@return whether receiving on a connection is enabled.
    */

    public final boolean receiving_enabled ()
    {
        return m_tcp_connection.receiving_enabled();
    }

    /**Enables or disables receiving on a connection.
      * @param enabled sets whether receiving is enabled or not.
    */

    public void receiving_enabled (boolean enabled)
    {
        m_tcp_connection.receiving_enabled(enabled);
    }

    /**Gets a buffer in which data can be sent by calling send_data or close.
      * @param desired_length minimum size of the buffer required for writing.
      * @param timeout the max time allowed to obtain the buffer.
      * @return the buffer in which the data is written.
    */

    public Buffer get_send_buffer (int desired_length, UtcT timeout) 
        throws Failure
    {
        return m_tcp_connection.get_send_buffer (desired_length, timeout);
    }

    /**Returns a send buffer obtained from a call to get_send_buffer.
      * @param buffer the buffer to be returned.
    */

    public void return_send_buffer (Buffer buffer)
    {
        m_tcp_connection.return_send_buffer(buffer);
    }

    /**Instructs the connection to send data.
      *@param buffer the data to be sent.  It must have been allocated by the connection.
      *@param flush whether the data needs to be physically sent on the wire now.
      *@return the value returned by the underlying TCP connection.
    */

    public long send_data (Buffer buffer, boolean flush) 
        throws Failure
    {
        return m_tcp_connection.send_data (buffer, flush);
    }

    /**Sends an EOF on the underlying TCP connection.
    */

    public void send_eof () throws Failure
    {
        m_tcp_connection.send_eof();
    }

    /**This method closes the underlying TCP connection.
      * @param flush whether buffered data that hasn't been sent should be sent.
    */

    public void close (boolean flush) throws Failure
    {
        m_tcp_connection.close(flush);
    }

    /**Not implemented; always throws NO_IMPLEMENT.
    */

    public short socket_fd()
    {
        // No file descriptor is exposed for Java sockets, so this always throws.
        throw new NO_IMPLEMENT();
    }

    /**Returns the socket of the connection.
     * @return the socket of the connection
    */

    public Socket socket()
    {
        return m_socket;
    }

    /**Returns the id of the ciphersuite negotiated during the handshake.
     * @return int the ciphersuite negotiated during the handshake. */
    public int get_negotiated_ciphersuite () throws Failure
    {
        /**The int to return later on.*/
        int return_value = 0;

        /**A string to hold the JSSE ciphersuite string.*/
        String cipher_suite = "";

        // A numeric cipher suite string is returned as parsed. A known JSSE name maps to 1 to 10.
        // Any other name returns 0 rather than throwing.
        try
        {
            /**Create a handle to the ssl_socket to get the session from.*/
            SSLSocket ssl_socket = (SSLSocket) m_socket;

            /**The session from which we will get the ciphersuite.*/
            SSLSession ssl_session;

            //Get the session.
            ssl_session = ssl_socket.getSession();

            /**Now get the ciphersuite for the TLS.*/
            cipher_suite = ssl_session.getCipherSuite();

            /**The ciphersuite is either a numeric id or a JSSE name that
               has to be mapped to an id.
            */

            try
            {
                //If the info string is an id
                return_value = Integer.parseInt (cipher_suite);
            }
            catch (NumberFormatException n)
            {
                //Must be a ciphersuite name. Known names are mapped below.
                if (cipher_suite.startsWith ("SSL") == true)
                {
                    // The names are compared ignoring case. For example,
                    // "ssl_rsa_with_rc4_128_sha" still maps to 5.
                    if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_NULL_MD5") == true)
                    {
                        return_value = 1;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_NULL_SHA") == true)
                    {
                        return_value = 2;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_EXPORT_WITH_RC4_40_MD5") == true)
                    {
                        return_value = 3;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_RC4_128_MD5") == true)
                    {
                        return_value = 4;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_RC4_128_SHA") == true)
                    {
                        return_value = 5;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5") == true)
                    {
                        return_value = 6;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_IDEA_CBC_SHA") == true)
                    {
                        return_value = 7;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_EXPORT_WITH_DES40_CBC_SHA")  == true)
                    {
                        return_value = 8;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_DES_CBC_SHA") == true)
                    {
                        return_value = 9;
                    }
                    else if (cipher_suite.equalsIgnoreCase ("SSL_RSA_WITH_3DES_EDE_CBC_SHA") == true)
                    {
                        return_value = 10;
                    }
                }  //Else 0 will be returned.
            }  //Oh well, 0 will be returned.
        }
        catch (Exception e)
        {
            /**Throw a Failure to say we couldn't do it.*/
            FailureData data = new FailureData (7,
                                                e, 
                                                1230243784, 
                                                ExceptionMessages.ERROR_GETTING_NEGIOTATED_CIPHER_SUITE + e,
                                                false, 
                                                0);
            // Errors such as a non-SSL socket or a session failure are reported as failure kind 7
            // with minor code 1230243784.
            throw new Failure (data);
        }

        return return_value;
    }  // end of get_negotiated_ciphersuite method

    /**Returns the name of the ciphersuite negotiated during the handshake. The name
     * is the JSSE SSLSession property's value. If that value is not set in the
     * SSLSession null will be returned.
     * @return the name of the ciphersuite negotiated during the handshake or null if it is not set. */
    public String get_negotiated_ciphersuite_name ()
    {
        SSLSocket ssl_socket = (SSLSocket)m_socket;
        SSLSession ssl_session = ssl_socket.getSession();

        // The property is read from the session's application values, not from getCipherSuite(),
        // and is null unless something stored it earlier.
        return (String)ssl_session.getValue (CIPHER_SUITE_PROPERTY);
    }  // end of get_negotiated_ciphersuite_name method

    /**Returns the key size of the ciphersuite negotiated during the handshake. The key
     * size is the JSSE SSLSession property's value. If that value is not set in the
     * SSLSession a NullPointerException is thrown.
     * @return the key size of the ciphersuite negotiated during the handshake. */
    public int get_negotiated_ciphersuite_key_size ()
    {
        SSLSocket ssl_socket = (SSLSocket)m_socket;
        SSLSession ssl_session = ssl_socket.getSession();

        // If the property was never stored, the null cast and intValue throw a
        // NullPointerException, so this must only be used once the key size has been set.
        return ((Integer)ssl_session.getValue (KEY_SIZE_PROPERTY)).intValue();
    }  // end of get_negotiated_ciphersuite_key_size method

    /**Returns the tls settings in use by this connection.
     @return the tls settings*/
    public TLSConnectionSettings tls_settings ()
    {
        return m_tls_settings;
    }

    /**Returns the certificate from the current peer's SSL session. Should only be called
     * after a successful handshake has occurred.
     * @return the X.509 certicate.
     * @throws Failure if an error occurs or no certificate is available. */
    public X509Cert get_peer_x509_cert ()
        throws Failure
    {
        X509Cert x509_peer_cert = null;
        FailureData fd = null;
        
        try
        {
            //Create a handle to the ssl_socket to get the session from.

            SSLSocket ssl_socket = (SSLSocket)m_socket;

            //The session from which we will get the certificate chain.

            SSLSession ssl_session = ssl_socket.getSession();
            java.security.cert.Certificate[] cert_chain = null;

            //Get the certificate chain. We are actually only interested in the first entry.
            //If the cert chain is available extract the X509Certificate from the first array entry.
            //If this fails, create our own Failure.
            
            cert_chain = ssl_session.getPeerCertificates();

            // Only the first (peer) entry is converted. An absent, empty or null-headed chain
            // becomes a Failure with a null cause.
            if (cert_chain != null && cert_chain.length > 0 && cert_chain[0] != null)
            {
                //This is the certificate from which we want to create our server certificate.

                java.security.cert.Certificate x509_cert = cert_chain[0];
                org.omg.CORBA.Object orb_obj = null;
                X509CertificateFactory factory = null;

                // The IT_X509 service is resolved on every call and assumed to be an
                // X509CertificateFactory.
                orb_obj = m_per_orb_state.get_orb().resolve_initial_references ("IT_X509");
                factory = (X509CertificateFactory) orb_obj;

                //Now create the X509Certificate we are going to return.

                x509_peer_cert = factory.create_x509_certificate_from_der (x509_cert.getEncoded());
            }
            else
            {
                fd = new FailureData (7,
                                      null,
                                      1230243777,
                                      ExceptionMessages.ERROR_GETTING_PEER_CERT,  
                                      false,
                                      0);
            }
        }
        catch (java.security.cert.CertificateEncodingException e)
        {
            fd = new FailureData (7,
                                  e,
                                  1230243777,
                                  ExceptionMessages.ERROR_GETTING_PEER_CERT + e,
                                  false,
                                  0);
        }
        catch (java.security.cert.CertificateException e)
        {
            fd = new FailureData (7,
                                  e,
                                  1230243777,
                                  ExceptionMessages.ERROR_GETTING_PEER_CERT + e,
                                  false,
                                  0);
        }
        catch (Exception e)
        {
            fd = new FailureData (7,
                                  e,
                                  1230243777,
                                  ExceptionMessages.ERROR_GETTING_PEER_CERT + e,
                                  false,
                                  0);
        }

        // Every failure path only sets fd, and a single throw happens here, so all errors reach
        // the caller as Failure kind 7 with minor code 1230243777.
        if (fd != null)
        {
            throw new Failure (fd);
        }

        return x509_peer_cert;
    }  // end of get_peer_x509_cert method

    /**Returns the peer's certificate chain as an IT_Certificate object. */
    public X509CertChainObject get_peer_x509_cert_chain_object ()
        throws Failure
    {
        X509CertChainObject x509_peer_cert_chain = null;
        FailureData fd = null;

        try
        {
            //Create a handle to the ssl_socket to get the session from.

            SSLSocket ssl_socket = (SSLSocket)m_socket;

            //The session from which we will get the certificate chain.

            SSLSession ssl_session = ssl_socket.getSession();
            java.security.cert.Certificate[] cert_chain = null;

            //Get the certificate chain. If the cert chain is available, unwrap each
            //certificate and put into an array. Then use the factory to create
            //a certificate chain object. If that fails create your own Failure.

            cert_chain = ssl_session.getPeerCertificates();

            // Unlike get_peer_x509_cert, a null entry inside the chain is not checked here. It
            // fails in the loop and is reported by the generic catch.
            if (cert_chain != null && cert_chain.length > 0)
            {
                org.omg.CORBA.Object orb_obj = null;
                X509CertificateFactory factory = null;

                orb_obj = m_per_orb_state.get_orb().resolve_initial_references ("IT_X509");
                factory = (X509CertificateFactory) orb_obj;

                //Now create the X509CertChainObject we are going to return.

                X509Cert[] cert_holder_list = new X509Cert[cert_chain.length];

                //Unwrap each certificate in the chain and put it in an array of
                //X509Certificate objects.

                for (int i = 0; i < cert_chain.length; i++)
                {
                    // Each certificate is re-encoded to DER and rebuilt by the factory, keeping
                    // the chain's order.
                    cert_holder_list[i] = factory.create_x509_certificate_from_der (cert_chain[i].getEncoded());
                }

                //Now initialise the holder.

                X509CertChainHolder x509_cert_chain_object_holder = new X509CertChainHolder (cert_holder_list);

                //Create the certificate chain.

                x509_peer_cert_chain = factory.create_x509_cert_chain_object (x509_cert_chain_object_holder);
            }
            else
            {
                fd = new FailureData (7,
                                      null,
                                      1230243777,
                                      ExceptionMessages.ERROR_GETTING_PEER_CERT,
                                      false,
                                      0);
            }
        }
        catch (java.security.cert.CertificateEncodingException e)
        {
            fd = new FailureData (7,
                                  e,
                                  1230243777,
                                  ExceptionMessages.ERROR_GETTING_PEER_CERT + e,
                                  false,
                                  0);
        }
        catch (java.security.cert.CertificateException e)
        {
            fd = new FailureData (7,
                                  e,
                                  1230243777,
                                  ExceptionMessages.ERROR_GETTING_PEER_CERT + e,
                                  false,
                                  0);
        }
        catch (Exception e)
        {
            fd = new FailureData (7,
                                  e,
                                  1230243777,
                                  ExceptionMessages.ERROR_GETTING_PEER_CERT + e,
                                  false,
                                  0);
        }

        if (fd != null)
        {
            throw new Failure (fd);
        }

        return x509_peer_cert_chain;
    }  // end of get_peer_x509_cert_chain_object method

    /**A reference to the connection.*/
    private TCPConnection m_tcp_connection;

    /**A reference to the per ORB state object.*/
    private PerORBStateImpl m_per_orb_state;

    /**A reference to the tls settings.*/
    private TLSConnectionSettings m_tls_settings;

    /**The socket associated with the connection*/
    private Socket m_socket;

    /**
     * The answer comes from the per-ORB state, so every connection of one ORB gives the same
     * result.
     */
    public boolean cross_listener_policy_compatability_check_required() {
        return m_per_orb_state.cross_listener_policy_compatability_check_required();
    }
}  // end of TLSConnectionImpl class
