/*
 * Wraps an application ListenHandler so that each accepted connection gets a
 * TLSConnectionHandlerImpl, which runs the TLS handshake before the application sees the
 * connection. Listener state changes, failures and close events are forwarded unchanged to the
 * wrapped handler.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2_IP.TCPListener;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;

import java.net.ServerSocket;

import org.omg.CORBA.LocalObject;

public class TLSListenHandlerImpl extends LocalObject implements ListenHandler
{
    private ListenHandler  m_wrapped_handler;
    private ServerSocket   m_server_socket;
    private PerORBStateImpl     m_orb_state;
    private TLSListenerSettings m_tls_listener_settings;
    private JSSEMethods		m_jsse_methods;



    public
    TLSListenHandlerImpl(final ListenHandler		 wrapped_handler,
		         final TLSListenerSettings       tls_listener_settings,
		         final PerORBStateImpl  	 per_orb_state,
		         final JSSEMethods		 jsse_methods
			)
    {
        m_wrapped_handler = wrapped_handler;
	m_tls_listener_settings = tls_listener_settings;
        m_orb_state       = per_orb_state;
	m_jsse_methods    = jsse_methods;
    }

    public String
    toString()
    {
	return
	    new StringBuffer()
		.append("TLSListenHandlerImpl[wrapped_handler=")
		.append(m_wrapped_handler)
		.append("]")
		.toString();
    }


    //
    // Methods from IT_ATLI2.ListenHandler
    //

    public void
    set_listener(final Listener listener)
    {
        m_wrapped_handler.set_listener(listener);
        // The listener must be a TCPListener; the wrapped handler is told about the listener
        // before its server socket is recorded.
        m_server_socket = ((TCPListener)listener).server_socket();
    }

    public ConnectionHandler
    connection_accepted(final Address local_address, final Address remote_address)
    {
	// Creates a new TLS handler for each accepted connection. It keeps the wrapped ListenHandler
	// and the addresses, and calls connection_accepted on that handler only after a successful
	// handshake to get the application's ConnectionHandler.
	return 
	    new TLSConnectionHandlerImpl(
		    m_wrapped_handler,
		    m_tls_listener_settings,
		    local_address, remote_address,
		    m_orb_state,
		    m_jsse_methods
		);
    }

    public void
    accepting_state_changed(final boolean accepting_flag)
    {
        m_wrapped_handler.accepting_state_changed(accepting_flag);
    }

    public void
    failed(final FailureData failure_data)
    {
        m_wrapped_handler.failed(failure_data);
    }

    public void
    closed()
    {
        m_wrapped_handler.closed();
    }
}
