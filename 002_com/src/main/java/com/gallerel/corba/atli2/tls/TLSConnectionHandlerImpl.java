package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.atli2.tls.keytool.JSSLExceptionToFailure;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.omg.CORBA.LocalObject;

/**This class implements the ConnectionHandler interface for the TLS plugin.
 *  The handler is invoked when the TCP/IP connection is established. The
 *  handler will then exchange messages with the other endpoint
 *  to negotiate the TLS security settings, exchange certificates, etc.
 */
public class TLSConnectionHandlerImpl extends LocalObject implements ConnectionHandler
{

    /**Constructs a TLSConnectionHandlerImpl object. This constructor should
     * be called when this ConnectionHandlerImpl object is handling an outbound
     * connection.
     * @param wrapped_connection_handler a ConnectionHandler for the wrapped
     *        protocol
     * @param tls_connection_settings the configuration settings that were
     *        passed to the TLS Connector plugin.*/

    public TLSConnectionHandlerImpl (ConnectionHandler wrapped_connection_handler, TLSConnectionSettings tls_connection_settings, PerORBStateImpl orb_state, JSSEMethods jsse_methods)
    {
        m_wrapped_handler = wrapped_connection_handler;
        m_tls_connection_settings = tls_connection_settings;
        m_orb_state = orb_state;
        // This flag selects which settings object set_connection uses. The outbound constructor
        // never sets the listener settings, and the inbound one never sets the connection
        // settings.
        m_is_a_client = true;
        // For outbound (client) connections, only session cache modes 2 and 4 turn caching on.
        // Every other mode leaves it off.
        if (tls_connection_settings.session_cache_mode() == 2
            || tls_connection_settings.session_cache_mode() == 4)
        {
            m_session_caching_enabled = true;
        }
        else
        {
            m_session_caching_enabled = false;
        }

        m_jsse_methods = jsse_methods;
    }

    /**Constructs a TLSConnectionHandlerImpl object. This constructor should
     * be called when this ConnectionHandlerImpl object is handling an inbound
     * connection.
     * @param tls_listener_settings the configuration settings that were passed
     *        to the TLS Listener plugin.
     * @param local_address_details the local address details from Listener */

    public TLSConnectionHandlerImpl (ListenHandler listen_handler, TLSListenerSettings tls_listener_settings, Address local_address_details, Address remote_address_details, PerORBStateImpl orb_state, JSSEMethods jsse_methods)
    {
        // The inbound handler has no wrapped handler yet. One is obtained from the listen handler
        // only after a successful handshake.
        m_listener_handler = listen_handler;
        m_tls_listener_settings = tls_listener_settings;
        m_local_address = local_address_details;
        m_remote_address = remote_address_details;
        m_orb_state = orb_state;

        m_is_a_client = false;
        // For inbound (server) connections, modes 1 and 4 turn caching on. Mode 4 is the only
        // value that enables caching on both sides.
        if (tls_listener_settings.session_cache_mode() == 1
            || tls_listener_settings.session_cache_mode() == 4)
        {
            m_session_caching_enabled = true;
        }
        else
        {
            m_session_caching_enabled = false;
        }

        m_jsse_methods = jsse_methods;
    }

    /**Returns the object's details as a String.
     *@return the object's details as a String. */

    public String toString ()
    {
        return "TLSConnectionHandlerImpl[wrapped_handler=" + m_wrapped_handler + "]";
    }

    /**Returns the tls connection implementation handled by this.
     *@return the tls connection implementation handled by this.
    */

    final TLSConnectionImpl tls_connection()
    {
        return m_tls_connection;
    }

    /**Returns the failure that occured on this connection or null if no failure occurred.
      *@return a FailureData object describing the error or null if no failure occurred.
    */

    final FailureData tls_failure()
    {
        return m_failure_data;
    }

    /**Called by the ATLI layer when the the connection has been established.
     *@param connection the new connection.
     *@return the work item that performs the TLS handshake.*/

    public WorkItem set_connection (Connection connection)
    {
        // The ATLI connection passed in is assumed to be a TCPConnection. Any other type fails
        // with a ClassCastException here.
        m_tcp_connection = (TCPConnection) connection;
        boolean message_sent = true;

        // The server side uses the listener settings and sends nothing first. The client side uses
        // the connection settings and applies them to the socket before the handshake starts.
        if (!m_is_a_client)
        {
        message_sent = false;
        m_tls_connection =
            new TLSConnectionImpl (m_orb_state, m_tcp_connection, m_tls_listener_settings, m_tcp_connection.socket());
    }
    else
    {
        m_tls_connection =
            new TLSConnectionImpl (m_orb_state, m_tcp_connection, m_tls_connection_settings, m_tcp_connection.socket());

        // The settings must be on the socket before HandshakeWorkItem runs startHandshake, or the
        // first handshake would ignore them.
        apply_connection_settings (m_tcp_connection.socket());

        message_sent = true;
    }

    // The flag passed here becomes the work item's client/server marker, which decides the failure
    // kind (3 or 8) reported on a handshake error.
    return new HandshakeWorkItem (this, message_sent);
    }

    /**Called by the ATLI layer when data has been received.
     *@param buffer the data.
     *@return the wrapped handler's work item, or null if there is no wrapped handler.*/

    public WorkItem data_received (Buffer buffer, WorkItem work_item)
    {
        WorkItem return_value = null;

        if (m_wrapped_handler != null)
        {
            // Before the handshake completes on the server side, no wrapped handler exists, so
            // received data is dropped and null is returned.
            return_value = m_wrapped_handler.data_received (buffer, work_item);
        }

        return return_value;
    }

    /**Called by the ATLI layer when end of data has been received.
     *@param wrapped_work_item the work item passed on to the wrapped handler.
     *@return the wrapped handler's work item, or null if there is no wrapped handler.*/

    public WorkItem eof_received (WorkItem wrapped_work_item)
    {
        WorkItem return_value = null;

        if (m_wrapped_handler != null)
        {
            return_value = m_wrapped_handler.eof_received (wrapped_work_item);
        }

        return return_value;
    }  // end of function eof_received

    /**Called by the ATLI layer when the receive enabledness state has changed.
     * @param enabled the new receiving state.*/

    public void receiving_state_changed (boolean enabled)
    {
        if (m_wrapped_handler != null)
        {
            m_wrapped_handler.receiving_state_changed (enabled);
        }
    }
    //end of receiving_state_changed function


    /**Called by the ATLI layer when the connection has failed.
     *@param failure_data the reason for the connection failure.*/
    public void failed (FailureData failure_data)
    {

        // Only the first failure is kept. Later calls still reach the wrapped handler but leave
        // tls_failure() unchanged.
        synchronized (m_mutex)
        {
            if (m_failure_data == null)
            {
                m_failure_data = failure_data;
            }
        }

        // The wrapped handler is notified outside the lock, so its callback cannot block other
        // threads waiting on m_mutex.
        if (m_wrapped_handler != null)
        {
            m_wrapped_handler.failed (failure_data);
        }
    }

    /**Called by the ATLI layer when the server side has removed this connection.
     */

    public void closed()
    {
        if (m_wrapped_handler != null)
        {
            m_wrapped_handler.closed ();
        }
    }  // end of closed function

    /**Applies the outbound connection settings to the socket when JSSE is in use.*/
    private final void apply_connection_settings (Socket socket)
    {
        // The outbound settings are applied only when JSSE is in use. With the other toolkit the
        // socket is left as created.
        if (m_orb_state.using_jsse())
        {
            m_jsse_methods.apply_connection_settings (socket, m_tls_connection_settings);
        }
    }

    /**Inner class that returns the remote details of the TLS handshake completion
     * @return String containing client address info and distinguished name of the client certificate. */
    private final class TLSHandshakeCompleteLoggable implements Loggable
    {
        /**Constructs a TLSHandshakeCompleteLoggable instance
         */
        TLSHandshakeCompleteLoggable()
        {
        }

        /**Returns a String describing the remote details of the TLS handshake completion
         * @return String containing client address info and distinguished name of the client certificate. */
        public String get_log_message()
        {
            // The remote address is assumed to be an IPAddress, since the underlying connection is
            // TCP.
            IPAddress addr = (IPAddress)m_tls_connection.remote_address();
            String host_port_info = addr.node_name() + ":" + addr.port() + ". Peer certificate [ ";
            String cert_info = "none ]";

            try
            {
                // Any failure to fetch or decode the peer certificate, including a missing one, is
                // swallowed, and the message ends with "none ]".
                X509Certificate cert = ((X509Certificate)CertHelper.bytearray_to_cert (m_tls_connection.get_peer_x509_cert().encoded_form()));
                cert_info = cert.getSubjectDN().toString();
                cert_info = cert_info + " ]";
            }

            catch (Exception e)
            {
            }

            return host_port_info + cert_info;
        }   //End of get_log_message function.
    }   //End of TLSHandshakeCompleteLoggable inner class definition.


    /**Inner class that performs the TLS secure channel negotiation.*/

    private static class HandshakeWorkItem extends LocalObject implements WorkItem
    {
        /**Constructs a HandshakeWorkItem object. 
         *@param parent the TLSConnectionHandlerImpl that created this object.
         *@param message_sent true if this is the client side of the connection. */
        HandshakeWorkItem (TLSConnectionHandlerImpl parent, boolean message_sent)
        {
            m_parent = parent;
            m_is_client = message_sent;

            // These texts are matched as substrings of the exception message in
            // create_failure_exception. If a JDK changes its wording, the match is lost and the
            // generic minor code is reported.
            CLIENT_PRESENTED_NO_CERT = "null cert chain";
            NO_TRUSTED_CERT_FOUND = "Couldn't find trusted certificate";
            NO_TRUSTED_CERT_FOUND_JDK142 = "No trusted certificate found";
	        NO_TRUSTED_CERT_FOUND_JDK15 = "PKIX path building failed";
           UNABLE_TO_NEGOTIATE_CIPHERSUITE = "no cipher suites in common";
        }

        /**This method is called by the worker thread to perform the TLS
         * handshake 
         *@return CONTINUE_WORKING for worker thread to call the method again. */

        public WorkItemStatus execute()
        {
            // The handshake result is recorded first and acted on after the try block, so logging
            // and failure reporting run on one path whatever exception was thrown.
            boolean all_ok = true;
            Exception exception = null;

            try
            {
                // The socket must already be an SSLSocket. Otherwise the cast throws and the error
                // is reported as a handshake failure.
                SSLSocket ssl_socket = (SSLSocket)m_parent.m_tcp_connection.socket();

                // Start the handshake - this is a synchronous operation
                //

                ssl_socket.startHandshake();

                // If the session got cached, we extract the session information for later use.
                // We get this information here instead of from the handshake completed
                // listener because the handshake completed listener is only called
                // on finish and finish may never be called resulting in the
                // handshake complete never being called.
                //

                if (m_parent.m_session_caching_enabled && m_parent.m_orb_state.using_jsse())
                {
                    // Session data is read right after startHandshake returns. Any error here is
                    // ignored, so a caching problem never fails an otherwise good handshake.
                    SSLSession session = null;

                    try
                    {
                        session = ssl_socket.getSession();

                        //Try to get hold of the session information
                        //It is only availble if the sesson was used in the
                        //initial handshake and if it was not the call below
                        //will just return (no session info will be availble).

                        if (m_parent.m_orb_state.using_jsse())
                        {
                            m_parent.m_jsse_methods.set_session_cache_settings (m_parent.m_orb_state, session);
                        }
                    }
                    catch (Exception e)
                    {
                    }
                } 
            }
            catch (InterruptedIOException ioe)
            {
                all_ok = false;
                exception = ioe;
            }
            catch (IOException ioe)
            {
                all_ok = false;
                exception = ioe;
            }
            catch (Exception ae)
            {
                all_ok = false;
                exception = ae;
            }

            if (all_ok)
            {
                // The completion log entry is built lazily through a Loggable, so the peer
                // certificate is decoded only if the message is actually logged.
                m_parent.m_orb_state.log_tls_message (203, (short) 4, m_parent.new TLSHandshakeCompleteLoggable());

                // Tell the next layer up (usually GIOP) about the new connection.
                //
                if (m_parent.m_wrapped_handler == null && m_parent.m_listener_handler != null)
                {
                    // On the server side the upper-layer handler is created only now, so nothing
                    // above TLS sees a connection that has not finished its handshake.
                    m_parent.m_wrapped_handler = m_parent.m_listener_handler.connection_accepted (m_parent.m_local_address, m_parent.m_remote_address);
                }

                // From here the upper layer talks to the TLS connection, not the raw TCP one. A
                // client with a null wrapped handler would throw here.
                WorkItem work_item = m_parent.m_wrapped_handler.set_connection (m_parent.m_tls_connection);

                if (work_item != null)
                {
                    /*Call the wrapped connection handler's work item as well.*/
                    try
                    {
                        // The upper layer's first work item runs inline on this thread. Its errors
                        // and a STOP_WORKING result are ignored.
                        WorkItemStatus status = work_item.execute ();

                        if (status == WorkItemStatus.STOP_WORKING)
                        {
                            //Should probably clean some things up here.
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        else
        {
            IPAddress outgoing_addr = (IPAddress) m_parent.m_tls_connection.remote_address();
            String from_message = "from " + outgoing_addr.node_name() + ":" + outgoing_addr.port();

            // The failure is logged with the remote host and port before any handler is told, so
            // the log entry exists even if notification throws.
            m_parent.m_orb_state.log_tls_message (1230243776, (short)4, ExceptionMessages.TLS_HANDSHAKE_FAILURE_MSG + from_message);

            // This FailureData is built but not passed on. The Failure from
            // create_failure_exception is what gets reported.
            FailureData failure_data =
                new FailureData (3, exception, 1230243776, ExceptionMessages.TLS_HANDSHAKE_FAILURE_MSG, true, 0);
            Failure failure = create_failure_exception (exception);

            // If an upper-layer handler exists, the failure goes through this object's failed() so
            // it is also recorded. On the server side before acceptance, the listen handler is
            // told instead.
            if (m_parent.m_wrapped_handler != null)
            {
                m_parent.failed (failure.data);
            } 
            else if (m_parent.m_listener_handler != null)
            {
                m_parent.m_listener_handler.failed (failure.data);
            }

            try
            {
                // The connection is closed without flushing, and close errors are ignored because
                // the connection has already failed.
                m_parent.m_tls_connection.close (false);
            }
            catch (Exception e)
            {
            }
        }

        // CONTINUE_WORKING is returned on both success and failure.
        return WorkItemStatus.CONTINUE_WORKING;
    }
    //end of execute function

    /** Called when the work item is no longer required. */
    public void destroy()
    {
    }


    /**Creates a Failure describing the handshake problem.
     * @return the Failure describing the problem. */

    private Failure create_failure_exception (Exception exception)
    {
        Failure failure;

        // With the non-JSSE toolkit, mapping is delegated wholesale. Only the JSSE branch below
        // inspects message text.
        if (m_parent.m_orb_state.using_jsse() == false)
        {
            failure =
                JSSLExceptionToFailure.createFailureFromToolkitException (exception, m_is_client);
        }
        else
        {
            String exception_string = ExceptionMessages.TLS_HANDSHAKE_FAILURE_MSG + ". ";
            int minor_code = 1230243776;

            // First identify the type of the exception that was thrown.
            //
            // Look for JSSE's thrown exception types
            //
            if (exception instanceof SSLHandshakeException)
            {
                // A handshake exception about a disabled or unsupported protocol is reclassified
                // as a protocol error with minor code 1230243785. Other handshake exceptions keep
                // the generic code.
                if (exception.getMessage().startsWith ("Client requested protocol") && exception.getMessage().endsWith ("not enabled or not supported"))
                {
                    exception_string += "SSLProtocolException. ";
                    minor_code = 1230243785;
                }
                else if (exception.getMessage().indexOf ("unsupported or disabled protocol") != -1)
                {
                    exception_string += "SSLProtocolException. ";
 		                minor_code = 1230243785;
                }
                else
                {
                    exception_string += "SSLHandshakeException. ";
                }
            }
            else if (exception instanceof SSLKeyException)
            {
                exception_string += "SSLKeyException. ";
            }
            else if (exception instanceof SSLPeerUnverifiedException)
            {
                exception_string += "SSLPeerUnverifiedException. ";
            }
            else if (exception instanceof SSLProtocolException)
            {
                exception_string += "SSLProtocolException. ";
                minor_code = 1230243785;
            }

            // Tack on any information retrieved from the exception's getMessage method.
            //
            exception_string += exception.getMessage();

            // Now try and discover exactly what went wrong
            //
            if (exception_string.indexOf (CLIENT_PRESENTED_NO_CERT) > -1)
            {
                // The peer is complaining that the client didn't present a cert.
                //
                minor_code = 1230243787;
            }
            else if (exception_string.indexOf (NO_TRUSTED_CERT_FOUND) > -1)
            {
                // The peer is complaining that it couldn't find the
                // certificate.
                //
                minor_code = 1230243789;
            }
            else if (exception_string.indexOf (NO_TRUSTED_CERT_FOUND_JDK142) > -1)
            {
                // The peer is complaining that it couldn't find the certificate.
                //
                minor_code = 1230243789;
            }
            else if (exception_string.indexOf (NO_TRUSTED_CERT_FOUND_JDK15) > -1)
            {
                // The peer is complaining that it couldn't find the certificate.
                //
                minor_code = 1230243789;
            }
            else if (exception_string.indexOf (UNABLE_TO_NEGOTIATE_CIPHERSUITE) > -1)
            {
               // The peer is complaining about the communication algorithm.
               //
               minor_code = 1230243784;
            }
           

            // We can now create the correct Failure object to describe the failed condition.
            //
            FailureData failure_data = null;

            // The client side reports failure kind 3 and the server side kind 8. The minor code
            // and text are the same for both.
            if (m_is_client == true)
            {
                // This is a CONNECTOR
                failure_data =
                    new FailureData (3, exception, minor_code, exception_string, true, 0);
            }
            else
            {
                // This is a LISTENER
                failure_data =
                    new FailureData (8, exception, minor_code, exception_string, true, 0);
            }

            // The minor code set last wins. The message-text checks above override the code chosen
            // from the exception type, for example a protocol exception whose message contains "no
            // cipher suites in common" ends up with 1230243784.
            failure = new Failure (failure_data);
        }

        return failure;
    }  // end of create_failure_exception method

   /* Instance variable declarations */

    private boolean m_is_client;

    /*Constants used to map from Toolkit specific errors to standardised
       completion_status data for exceptions. */
    private String CLIENT_PRESENTED_NO_CERT;
    private String NO_TRUSTED_CERT_FOUND;
    private String NO_TRUSTED_CERT_FOUND_JDK142;
    private String NO_TRUSTED_CERT_FOUND_JDK15;
    private String UNABLE_TO_NEGOTIATE_CIPHERSUITE;
    private final TLSConnectionHandlerImpl m_parent;
  }   //End of HandshakeWorkItem inner class

    /* Instance variable declarations */

    private ConnectionHandler m_wrapped_handler;
    private ListenHandler m_listener_handler;
    private TCPConnection m_tcp_connection;
    private TLSConnectionImpl m_tls_connection;
    private PerORBStateImpl m_orb_state;
    private Address m_local_address, m_remote_address;
    private FailureData m_failure_data = null;

    private boolean m_is_a_client;
    private TLSConnectionSettings m_tls_connection_settings;
    private TLSListenerSettings m_tls_listener_settings;
    private boolean m_session_caching_enabled;
    private JSSEMethods m_jsse_methods;
    private Object m_mutex = new Object();

    /**
     * The order here matches the ids 1 to 10 that TLSConnectionImpl.get_negotiated_ciphersuite
     * returns for these names.
     */
    private static String[] possible_ciphers =
    {
       //These correspond to the JSSE ciphersuite strings.
       "SSL_RSA_WITH_NULL_MD5",
       "SSL_RSA_WITH_NULL_SHA",
       "SSL_RSA_EXPORT_WITH_RC4_40_MD5",
       "SSL_RSA_WITH_RC4_128_MD5",               
       "SSL_RSA_WITH_RC4_128_SHA",               
       "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5",
       "SSL_RSA_WITH_IDEA_CBC_SHA",
       "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA",
       "SSL_RSA_WITH_DES_CBC_SHA",               
       "SSL_RSA_WITH_3DES_EDE_CBC_SHA"    
    };
}
