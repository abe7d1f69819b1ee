/*
 * Presents a connected SSLSocket as a TLSConnection. The byte-level Connection operations
 * (addresses, receive flag, send buffers, send, EOF and close) delegate to the underlying
 * TCPConnection, while the TLS-specific queries read the socket's SSLSession.
 * TLSConnectionHandlerImpl creates one per connection in set_connection and hands it to the
 * application's handler after the handshake. Peer certificates are converted through the X509
 * factory obtained from the ORB's initial references, and query errors are reported as Failure
 * exceptions.
 */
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
import com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations;

import java.net.Socket;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.security.cert.Certificate;
import javax.security.cert.X509Certificate;

import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

public class TLSConnectionImpl extends LocalObject implements TLSConnection
{
    /**
     * Session value names read by get_negotiated_ciphersuite_name and
     * get_negotiated_ciphersuite_key_size; whatever binds values into the session must use these
     * same names.
     */
    public static final String CIPHER_SUITE_PROPERTY = "com.gallerel.corba.atli.tls.cipher_suite";
    public static final String KEY_SIZE_PROPERTY = "com.gallerel.corba.atli.tls.key_size";
    /**
     * The socket taken from the TCP connection by TLSConnectionHandlerImpl; the TLS queries cast
     * it to SSLSocket.
     */
    private Socket   	      m_socket;
    private TCPConnection         m_tcp_connection;
    private PerORBStateImpl       m_per_orb_state;
    private TLSConnectionSettings m_tls_settings;


    /**
     * Only stores references; no I/O happens until a method is called.
     */
    public
    TLSConnectionImpl(final PerORBStateImpl       per_orb_state,
                      final TCPConnection         tcp_connection,
		      final TLSConnectionSettings tls_settings,
                      final Socket		  socket
                     )
    {
        m_tcp_connection = tcp_connection;
        m_socket         = socket;
        m_per_orb_state  = per_orb_state;
        m_tls_settings   = tls_settings;
    }


    public String
    toString()
    {
        return new StringBuffer()
            .append("TLSConnectionImpl")
            .append(m_tcp_connection.toString())
            .toString();
    }



    /**
     * Returns the connection itself, so code that locks on mutex() and code that synchronizes on
     * this object share one lock.
     */
    final Object
    mutex()
    {
        return this;
    }


    //
    // Methods from IT_ATLI2.Connection
    //

    public final Address
    local_address()
    {
        return m_tcp_connection.local_address();
    }

    public final Address
    remote_address()
    {
        return m_tcp_connection.remote_address();
    }

    public final boolean
    receiving_enabled()
    {
        return m_tcp_connection.receiving_enabled();
    }

    public void
    receiving_enabled(final boolean enabled_flag)
    {
        m_tcp_connection.receiving_enabled(enabled_flag);
    }

    public Buffer
    get_send_buffer(int size, UtcT abort_time)
        throws Failure
    {
        return
            m_tcp_connection.get_send_buffer(size, abort_time);
    }

    public void
    return_send_buffer(final Buffer buffer)
    {
        m_tcp_connection.return_send_buffer(buffer);
    }

    /**
     * The buffer goes straight to the TCP connection's send_data and passes through this layer
     * unchanged.
     */
    public long
    send_data(final Buffer buffer, final boolean flush)
        throws Failure
    {
        return
            m_tcp_connection.send_data(buffer, flush);
    }

    public void
    send_eof()
        throws Failure
    {
        m_tcp_connection.send_eof();
    }

    /**
     * TLSConnectionHandlerImpl calls this with false after a failed handshake.
     */
    public void
    close(final boolean flush)
        throws Failure
    {
        m_tcp_connection.close(flush);
    }


    //
    // Local "interface"
    //

    public Socket
    socket()
    {
        return m_socket;
    }


    //
    // Methods from IT_ATLI2_TLS.TLSConnection
    //

    public int
    get_negotiated_ciphersuite()
        throws Failure
    {
        // Returns the session's cipher suite as a number. A name that is itself an integer is
        // parsed directly, and one of the ten listed SSL_ names maps case-insensitively to 1
        // through 10 in list order. Any other name yields 0. Example: SSL_RSA_WITH_RC4_128_SHA
        // gives 5, while a TLS_ name gives 0.
        SSLSocket socket;
        String    ciphersuite_name = "";
        int	  ret_val = 0;

        try
        {
            socket = (SSLSocket)m_socket;
            ciphersuite_name = socket.getSession().getCipherSuite();
            try
            {
                ret_val = Integer.parseInt(ciphersuite_name);
            }
            catch (NumberFormatException ex)
            {
                if (ciphersuite_name.startsWith("SSL"))
                {
                    if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_NULL_MD5"))
                        ret_val = 0x0001;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_NULL_SHA"))
                        ret_val = 0x0002;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_EXPORT_WITH_RC4_40_MD5"))
                        ret_val = 0x0003;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_RC4_128_MD5"))
                        ret_val = 0x0004;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_RC4_128_SHA"))
                        ret_val = 0x0005;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5"))
                        ret_val = 0x0006;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_IDEA_CBC_SHA"))
                        ret_val = 0x0007;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_EXPORT_WITH_DES40_CBC_SHA"))
                        ret_val = 0x0008;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_DES_CBC_SHA"))
                        ret_val = 0x0009;
                    else if(ciphersuite_name.equalsIgnoreCase("SSL_RSA_WITH_3DES_EDE_CBC_SHA"))
                        ret_val = 0x000A;
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception from the session lookup, including a failed cast, is reported as a
            // Failure whose message ends with the exception's text.
            FailureData fail_data
                = new FailureData(
                        7,
                        ex,
                        1230243784,
                        new StringBuffer()
                            .append(ExceptionMessages.ERROR_GETTING_NEGIOTATED_CIPHER_SUITE)
                            .append(ex)
                            .toString(),
                        false, 0);
            throw new Failure(fail_data);
        }
        return ret_val;
    }

    public String
    get_negotiated_ciphersuite_name()
    {
        // Reads the value bound in the session under CIPHER_SUITE_PROPERTY; SSLSession.getValue
        // returns null when nothing is bound under that name.
        return (String)((SSLSocket)m_socket).getSession().getValue(CIPHER_SUITE_PROPERTY);
    }

    public int
    get_negotiated_ciphersuite_key_size()
    {
        // Expects an Integer bound under KEY_SIZE_PROPERTY and unboxes it.
        return ((Integer)((SSLSocket)m_socket).getSession().getValue(KEY_SIZE_PROPERTY)).intValue();
    }

    public TLSConnectionSettings
    tls_settings()
    {
	return m_tls_settings;
    }

    public X509Cert
    get_peer_x509_cert()
        throws Failure
    {
        X509Cert      	    	cert          = (X509Cert)null;
	X509Certificate[]  	cert_chain;
	FailureData   	    	fail_data     = (FailureData)null;
        Certificate           	jsse_peer_cert;
        X509CertificateFactory  cert_factory  = (X509CertificateFactory)null;

        // Failures are collected in fail_data and thrown once after the try, so a Failure built
        // here is never caught and re-wrapped by the catch below.
        try
        {
            SSLSession jsse_sess;
            jsse_sess = ((SSLSocket)m_socket).getSession();
	    cert_chain = (X509Certificate[]) null;
	    // Uses the javax.security.cert chain, whose element 0 is the peer's own certificate.
	    cert_chain = jsse_sess.getPeerCertificateChain();

            if (cert_chain != null   &&
		cert_chain.length > 0 &&
		cert_chain[0] != null)
            {
		jsse_peer_cert = cert_chain[0];
		cert_factory = null;
                // The factory is looked up through the ORB's IT_X509 initial reference on each
                // call, and the certificate is rebuilt from its DER encoding.
                cert_factory =
                    (X509CertificateFactory)
			m_per_orb_state.get_orb().resolve_initial_references(
				"IT_X509");

                cert =
                    cert_factory.create_x509_certificate_from_der(
					jsse_peer_cert.getEncoded());
            }
            else
            {
                // An absent or empty chain, or a null first entry, gives a Failure with no cause
                // and the plain message.
                fail_data = new FailureData(
                    7,
                    (Exception)null,
                    1230243777,
                    ExceptionMessages.ERROR_GETTING_PEER_CERT,
                    false, 0);
            }
        }
	catch (Exception ex)
        {
            fail_data = new FailureData(
                7,
                ex,
                1230243777,
                new StringBuffer()
		    .append(ExceptionMessages.ERROR_GETTING_PEER_CERT)
		    .append(ex).toString(),
                false, 0);
        }
	if (fail_data != null)
	{
	    throw new Failure(fail_data);
	}
        return cert;
    }

    /**
     * Converts every peer certificate, in chain order, through the same factory into an X509Cert
     * array, then asks the factory for a chain object; errors are reported as in
     * get_peer_x509_cert, and a null entry fails inside the loop and is reported through the
     * catch.
     */
    public X509CertChainObject
    get_peer_x509_cert_chain_object()
        throws Failure
    {
        X509CertChainObject     ret_val          = (X509CertChainObject)null;
	javax.net.ssl.SSLSession          jsse_sess;
	X509Certificate[]  	cert_chain;
	FailureData   	    	fail_data     = (FailureData)null;
        X509CertificateFactoryOperations  cert_factory  = (X509CertificateFactoryOperations)null;

        try
        {
            jsse_sess = ((SSLSocket)m_socket).getSession();
	    cert_chain = (X509Certificate[]) null;
	    cert_chain = jsse_sess.getPeerCertificateChain();

            if (cert_chain != null   &&
		cert_chain.length > 0 )
            {
		cert_factory = null;
                cert_factory = (X509CertificateFactory)
			m_per_orb_state.get_orb().resolve_initial_references("IT_X509");

		X509Cert[] cert_array  = new X509Cert[cert_chain.length];
		for (int i=0; i<cert_chain.length; i++)
		{
		    cert_array[i] = cert_factory.create_x509_certificate_from_der(cert_chain[i].getEncoded());
		}

		X509CertChainHolder cert_chain_holder = new X509CertChainHolder(cert_array);
		ret_val = cert_factory.create_x509_cert_chain_object(cert_chain_holder);
            }
            else
            {
                fail_data = new FailureData(
                    7,
                    (Exception)null,
                    1230243777,
                    ExceptionMessages.ERROR_GETTING_PEER_CERT,
                    false, 0);
            }
        }
	catch (Exception ex)
        {
            fail_data = new FailureData(
                7,
                ex,
                1230243777,
                new StringBuffer()
		    .append(ExceptionMessages.ERROR_GETTING_PEER_CERT)
		    .append(ex).toString(),
                false, 0);
        }
	if (fail_data != null)
	{
	    throw new Failure(fail_data);
	}
        return ret_val;
    }

    public boolean
    cross_listener_policy_compatability_check_required()
    {
	// Answered by the per-ORB state, not by this connection.
	return m_per_orb_state.cross_listener_policy_compatability_check_required();
    }
}
