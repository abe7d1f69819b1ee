/*
 * Adds a TLS handshake step between a TCP connection and the handler that consumes it, for both
 * outgoing and accepted connections. When the transport calls set_connection, the handler wraps
 * the TCP connection in a TLSConnectionImpl and returns a HandshakeWorkItem, and running that item
 * performs the blocking handshake. On success the item logs the peer, obtains the application's
 * ConnectionHandler (from the ListenHandler for accepted connections) and hands it the TLS
 * connection. On failure it closes the connection and reports a Failure to whichever handler
 * exists. Data, EOF, receive-state and close events are forwarded to the wrapped handler once it
 * is set.
 */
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
import com.gallerel.corba.IT_WorkQueue.WorkItemOperations;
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

public class TLSConnectionHandlerImpl extends LocalObject implements ConnectionHandler
{
    /**
     * For accepted connections this starts null and is filled in by HandshakeWorkItem only after a
     * successful handshake, so events arriving before then are dropped by the forwarding methods.
     */
    private ConnectionHandler		m_wrapped_handler;
    private ListenHandler		m_listener_handler;
    private TCPConnection		m_tcp_connection;
    private TLSConnectionImpl		m_tls_connection;
    private PerORBStateImpl		m_orb_state;
    private Address			m_local_address;
    private Address			m_remote_address;
    /**
     * Recorded by failed(), including handshake failures routed through it, and exposed by
     * tls_failure().
     */
    private FailureData			m_failure_data;
    /**
     * True for the outgoing-connection constructor and false for accepted connections;
     * set_connection uses it to pick the settings object and to decide whether socket settings are
     * applied.
     */
    private boolean			m_is_a_client;
    private TLSConnectionSettings  	m_tls_connection_settings;
    private TLSListenerSettings  	m_tls_listener_settings;
    private boolean			m_session_caching_enabled;
    private JSSEMethods			m_jsse_methods;

    private static  String[] possible_ciphers =
	{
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



    /**
     * Used for outgoing connections: the wrapped handler is known up front, and no listener or
     * addresses are kept.
     */
    public
    TLSConnectionHandlerImpl(final ConnectionHandler	wrapped_handler,
			     final TLSConnectionSettings tls_connection_settings,
			     final PerORBStateImpl		per_orb_state,
			     final JSSEMethods                  jsse_methods
			    )
    {
	m_wrapped_handler = wrapped_handler;
	m_tls_connection_settings = tls_connection_settings;
	m_orb_state = per_orb_state;
	m_is_a_client = true;
	// caching is on for session cache modes 2 and 4
	if (m_tls_connection_settings.session_cache_mode() == 2 ||
	    m_tls_connection_settings.session_cache_mode() == 4)
	    m_session_caching_enabled = true;
	else
	    m_session_caching_enabled = false;
	m_jsse_methods = jsse_methods;
    }


    /**
     * Used for accepted connections, normally from TLSListenHandlerImpl; the application's handler
     * is requested from listen_handler with these addresses only after the handshake.
     */
    public
    TLSConnectionHandlerImpl(final ListenHandler	listen_handler,
			     final TLSListenerSettings tls_listener_settings,
			     final Address		local_address,
			     final Address		remote_address,
			     final PerORBStateImpl		per_orb_state,
			     final JSSEMethods                  jsse_methods
			    )
    {
	m_listener_handler = listen_handler;
	m_tls_listener_settings = tls_listener_settings;
	m_local_address = local_address;
	m_remote_address = remote_address;
	m_orb_state = per_orb_state;
	m_is_a_client = false;

	// caching is on for session cache modes 1 and 4
	if (m_tls_listener_settings.session_cache_mode() == 1 ||
	    m_tls_listener_settings.session_cache_mode() == 4)
	    m_session_caching_enabled = true;
	else
	    m_session_caching_enabled = false;
	m_jsse_methods = jsse_methods;
    }


    public String
    toString()
    {
	return new StringBuffer()
	    .append("TLSConnectionHandlerImpl[wrapped_handler=")
	    .append(m_wrapped_handler)
	    .append("]")
	    .toString();
    }

    /**
     * Null until set_connection has run.
     */
    final TLSConnectionImpl
    tls_connection()
    {
	return m_tls_connection;
    }

    final FailureData
    tls_failure()
    {
	return m_failure_data;
    }

    // ConnectionHandler
    public WorkItem
    set_connection(final Connection tcp_connection)
    {
	WorkItem	wi;
	boolean		is_client;

	// The transport must supply a TCPConnection; its socket is later cast to SSLSocket by the
	// handshake.
	m_tcp_connection = (TCPConnection) tcp_connection;

	if (!m_is_a_client)
	{
	    is_client = false;
	    m_tls_connection = new TLSConnectionImpl(
		m_orb_state, m_tcp_connection, 
		m_tls_listener_settings, m_tcp_connection.socket());
	}
	else
	{
	    is_client = true;
	    m_tls_connection = new TLSConnectionImpl(
		m_orb_state, m_tcp_connection, 
		m_tls_connection_settings, m_tcp_connection.socket());
	    // Only the client branch applies socket settings; accepted connections use the socket as
	    // it is.
	    apply_connection_settings(m_tcp_connection.socket());
	}
	// The handshake does not run here; the caller must execute the returned item, which blocks in
	// startHandshake.
	wi = new HandshakeWorkItem(is_client);
	return wi;
    }

    // ConnectionHandler
    public WorkItem
    data_received(final Buffer buffer, final WorkItem item)
    {
	// On the accept side this is null until the handshake succeeds, so the event is dropped and
	// null is returned.
	if (m_wrapped_handler != null)
	{
	    return m_wrapped_handler.data_received(buffer, item);
	}
	return null;
    }

    // ConnectionHandler
    public WorkItem
    eof_received(final WorkItem item)
    {
	if (m_wrapped_handler != null)
	{
	    return m_wrapped_handler.eof_received(item);
	}
	return null;
    }

    // ConnectionHandler
    public void
    receiving_state_changed(final boolean receiving_flag)
    {
	if (m_wrapped_handler != null)
	{
	    m_wrapped_handler.receiving_state_changed(receiving_flag);
	}
    }

    // ConnectionHandler
    public void
    failed(final FailureData failure_data)
    {
	// Stored before forwarding so that tls_failure() reflects the failure even when there is no
	// wrapped handler yet.
	m_failure_data = failure_data;
	if (m_wrapped_handler != null)
	{
	    m_wrapped_handler.failed(failure_data);
	}
    }

    // ConnectionHandler
    public void
    closed()
    {
	if (m_wrapped_handler != null)
	{
	    m_wrapped_handler.closed();
	}
    }

    private final void
    apply_connection_settings(final Socket socket)
    {
	// Socket settings are applied only through the JSSE path; otherwise the socket is left
	// unchanged.
	if (m_orb_state.using_jsse())
	{
	    m_jsse_methods.apply_connection_settings(socket, m_tls_connection_settings);
	}
    }


    /**
     * Builds the handshake-complete log text as node_name:port. Peer certificate [ subject DN ],
     * produced only when get_log_message is called.
     */
    private final class TLSHandshakeCompleteLoggable implements Loggable
    {
        TLSHandshakeCompleteLoggable()
        {
        }

        public String
        get_log_message()
        {
	    IPAddress address;
	    String    ret_string;

	    address = (IPAddress)m_tls_connection.remote_address();
	    ret_string = new StringBuffer().append(address.node_name()).append(":").append(address.port()).append(". Peer certificate [ ").toString();
	    // Any failure here, including get_peer_x509_cert throwing when the peer sent no
	    // certificate, yields "none ]" so the log line is still produced.
	    try
            {
                X509Certificate cert = (X509Certificate)CertHelper.bytearray_to_cert(m_tls_connection.get_peer_x509_cert().encoded_form());
                ret_string = ret_string + cert.getSubjectDN().toString() + " ]";
            }
            catch (Exception e)
            {
                // peer certificate not available
                ret_string += "none ]";
            }
	    return ret_string;
        }
    }
    // WorkItem
    private class HandshakeWorkItem extends LocalObject implements WorkItem
    {
        private boolean m_is_client;

        /**
         * Substrings searched for in the JSSE exception text to choose a more specific minor code.
         */
        private String  CLIENT_PRESENTED_NO_CERT
            =   "null cert chain";
        private String  NO_TRUSTED_CERT_FOUND
            =   "Couldn't find trusted certificate";
        private String  UNABLE_TO_NEGOTIATE_CIPHERSUITE
            =   "no cipher suites in common";

        HandshakeWorkItem(final boolean is_client)
        {
            m_is_client = is_client;
        }

        // WorkItem
        public WorkItemStatus
        execute( )
        {
            SSLSocket   socket;
	    Exception	exception = null;
	    Failure	failure;

	    try
	    {
                // Blocks until the handshake completes or throws.
                socket = (SSLSocket)m_tcp_connection.socket();
                socket.startHandshake();
		// Cache settings are applied to the negotiated session only when the constructor's mode
		// check enabled caching; errors here are swallowed so they cannot turn a completed
		// handshake into a failure.
		if (m_session_caching_enabled && m_orb_state.using_jsse())
		{
		    try
		    {
			SSLSession          jsse_sess;
			jsse_sess = socket.getSession();
			if (m_orb_state.using_jsse())
			    m_jsse_methods.set_session_cache_settings(m_orb_state, jsse_sess);
		    }
		    catch (Exception e)
		    {
		    }
		}
	    }
	    catch(InterruptedIOException e)
	    {
		exception = e;
	    }
	    catch (IOException ex)
	    {
		exception = ex;
	    }
	    catch (Exception ex)
	    {
		exception = ex;
	    }
	    if (exception == null)
	    {
		// A Loggable is passed rather than a string, so the peer text comes from its
		// get_log_message.
		m_orb_state.log_tls_message(
		    203,
		    (short) 4,
		    new TLSHandshakeCompleteLoggable());

		// Accept side: the application's handler is requested only now, after the handshake has
		// succeeded.
		if ((m_wrapped_handler == null) && (m_listener_handler != null))
		{
		    m_wrapped_handler = m_listener_handler.connection_accepted(
				m_local_address, m_remote_address);
		}
                // The handler receives the TLS wrapper, not the raw TCP connection, and any work
                // item it returns is run inline here with its status and exceptions ignored.
                WorkItemOperations item = m_wrapped_handler.set_connection(m_tls_connection);
		if (item != null)
		{
		    try
		    {
                        if (item.execute() == WorkItemStatus.STOP_WORKING)
                        {
                        }
		    }
		    catch (Exception ex)
		    {
		    }
                }
	    }
	    else // (exception != null)
	    {
		String	from;
		IPAddress	ip_addr;

		ip_addr = (IPAddress)m_tls_connection.remote_address();
		from = new StringBuffer()
		    .append("from ")
		    .append(ip_addr.node_name())
		    .append(":")
		    .append(ip_addr.port())
		    .toString();

		// The log message is the handshake-failure text followed by "from node:port" of the peer.
		m_orb_state.log_tls_message(
		    1230243776,
		    (short) 4,
		    new StringBuffer().append(ExceptionMessages.TLS_HANDSHAKE_FAILURE_MSG)
			.append(from).toString()
		    );
		// The connection is closed without flushing before the failure is reported, and close
		// errors are ignored so the report still happens.
		try
		{
		    // close without flushing
		    m_tls_connection.close(false);
		}
		catch (Exception ex)
		{
		    // ignore any exceptions from the close
		}
		FailureData fail_data
		    = new
			    FailureData(
				3,
				exception,
				1230243776,
				ExceptionMessages.TLS_HANDSHAKE_FAILURE_MSG,
				true,
				0);
		// The Failure is used only for its data, which is delivered to a handler rather than
		// thrown.
		failure = create_failure_exception(exception);
		// Clients always have a wrapped handler; on the accept side it is still null after a
		// failed handshake, so the listener is told instead.
		if (m_wrapped_handler !=null)
		{
		    failed(failure.data);
		}
		else if (m_listener_handler != null)
		    m_listener_handler.failed(failure.data);
	    }
	    return WorkItemStatus.CONTINUE_WORKING;
	}


	// WorkItem
	public void
	destroy()
	{
	}

	/**
	 * Without JSSE, the toolkit converter maps the exception. With JSSE, the text is the failure
	 * message, ". ", a class label and then ex.getMessage(). The minor code starts at the default,
	 * is changed for SSLProtocolException, and is then overridden by the first matching text
	 * check. Example: an SSLHandshakeException whose message is "no cipher suites in common" gives
	 * "...SSLHandshakeException. no cipher suites in common" and minor code 1230243784.
	 */
	private Failure
	create_failure_exception(final Exception  ex)
	{
	    Failure     failure;
            FailureData failure_data;

	    failure_data = (FailureData)null;

	    if(!m_orb_state.using_jsse())
	    {
		failure =
		    JSSLExceptionToFailure.createFailureFromToolkitException(ex, m_is_client);
	    }
	    else
	    {
		String	err_msg;
		int	minor_code;

		err_msg = new StringBuffer()
                    .append(ExceptionMessages.TLS_HANDSHAKE_FAILURE_MSG)
                    .append(". ")
                    .toString();

		minor_code = 1230243776;

		if (ex instanceof SSLHandshakeException)
		    err_msg = err_msg + "SSLHandshakeException. ";
		else if (ex instanceof SSLKeyException)
		    err_msg = err_msg + "SSLKeyException. ";
		else if (ex instanceof SSLPeerUnverifiedException)
		    err_msg = err_msg + "SSLPeerUnverifiedException. ";
		else if (ex instanceof SSLProtocolException)
		{
		    err_msg = err_msg + "SSLProtocolException. ";
		    minor_code = 1230243785;
		}

		// A null message is appended as the text "null".
		err_msg += ex.getMessage();

		if (err_msg.indexOf(CLIENT_PRESENTED_NO_CERT) > -1)
		{
		    minor_code
			=   1230243787;
		}
		else if (err_msg.indexOf(NO_TRUSTED_CERT_FOUND) > -1)
		{
		    minor_code = 1230243789;
		}
		else if (err_msg.indexOf(UNABLE_TO_NEGOTIATE_CIPHERSUITE) > -1)
		{
		    minor_code = 1230243784;
		}

		// Client and server failures differ only in the first FailureData field, 3 versus 8.
		if(m_is_client)
		    failure_data =
			new FailureData(3,
				    ex,
				    minor_code,
				    err_msg,
				    true, 0);
		else
		    failure_data = new FailureData(8,
				ex,
				minor_code,
				err_msg,
				true, 0);

		failure = new Failure(failure_data);
	    }
	    return failure;
	}
    }
}
