/*
 * Creates TCP connections and listeners over java.nio channels for the NIO transport and owns a
 * SelectionEngine that runs from construction until shutdown. Each create method validates the
 * handler, addresses and settings through the base class. It then opens and configures a channel
 * and leaves it non-blocking. The connection or listener it returns receives the actual bound
 * address from the transport's flyweight table. Socket errors are wrapped in Failure, and deadline
 * problems become TIMEOUT. Datagram endpoints and socket-factory variants throw NO_IMPLEMENT.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.IPPoolImplBase;
import com.gallerel.corba.atli2.ip.IPTransportImplBase;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TIMEOUT;
import org.omg.TimeBase.UtcT;

public class IPPoolImpl
    extends IPPoolImplBase
{
    // ------------------------------------------------------------------------
    // private variables
    // ------------------------------------------------------------------------

    private SelectionEngine     m_selection_engine;

    // ------------------------------------------------------------------------
    // public constructors
    // ------------------------------------------------------------------------

    /**
     * Public constructor
     *
     * @param   transport           The owning transport.
     * @param   work_queue          The work queue.
     * @param   max_task_count      Passed on to the base class.
     * @param   transact_limit      Passed on to the base class.
     */
    public
    IPPoolImpl(
        IPTransportImplBase transport,
        WorkQueue           work_queue,
        short               max_task_count,
        short               transact_limit
    )
    {
        super( transport, work_queue, max_task_count, transact_limit );

        // The engine gets a reference to this pool and is started at once, so it is running before
        // any connection or listener exists.
        m_selection_engine =
            new SelectionEngine( this );

        m_selection_engine.start();
    }

    // ------------------------------------------------------------------------
    // public client methods
    // ------------------------------------------------------------------------

    public String
    toString()
    {
        return
            new StringBuffer().append( "IPPoolImpl[" ).
                               append( "base=" ).
                               append( super.toString() ).
                               append( "]" ).toString();
    }

    final SelectionEngine
    selection_engine()
    {
        return m_selection_engine;
    }

    // ------------------------------------------------------------------------
    // public client atli2_ip methods
    // ------------------------------------------------------------------------

    public Connection
    create_connection(
        ConnectionHandler   handler,
        Address             local_address,
        Address             remote_address,
        ConnectionSettings  settings,
        UtcT                now
    )
        throws Failure
    {
        validate_handler( handler );

        IPAddressImplBase local_impl = validate_address( local_address );
        IPAddressImplBase remote_impl = validate_address( remote_address );

        TCPConnectionSettings tcp_settings = validate_connection_settings( settings );

        // Both ports are passed through UnsignedUtility.shift_unsigned_short to get the int form
        // that InetSocketAddress takes.
        int  local_port = UnsignedUtility.shift_unsigned_short( local_impl.port() );
        int  remote_port = UnsignedUtility.shift_unsigned_short( remote_impl.port() );

        InetSocketAddress local_socket_address =
            new InetSocketAddress(local_impl.inet_address(), local_port);
        InetSocketAddress remote_socket_address =
            new InetSocketAddress(remote_impl.inet_address(), remote_port);

        SocketChannel channel = null;

        try
        {
            channel = SocketChannel.open();

            // Options applied here must be in place before bind, since some socket options have no
            // effect once the socket is bound.
            apply_pre_bind_connection_settings( channel.socket(), tcp_settings );

            channel.socket().bind( local_socket_address );

            // An infinite deadline uses the channel's plain blocking connect with no timeout;
            // otherwise the socket's timed connect is used.
            if( UTCUtility.is_infinite_time( now ) )
            {
                channel.connect( remote_socket_address );
            }
            else
            {
                // The remaining time until the deadline is truncated to int milliseconds; for a
                // deadline 250 ms away, connect waits at most 250 ms.
                int remaining_millis = (int) UTCUtility.short_remaining_time( now );

                // A deadline already reached fails before any connect attempt, with COMPLETED_NO
                // because nothing was sent.
                if( remaining_millis <= 0 )
                {
                    throw new TIMEOUT
                    (
                        ExceptionMessages.TIMEOUT_ALREADY_EXPIRED_MSG,
                        1230242752,
                        CompletionStatus.COMPLETED_NO
                    );
                }

                channel.socket().connect( remote_socket_address, remaining_millis );
            }

            // The channel switches to non-blocking only after the connect has finished, so
            // connecting itself is blocking, bounded by the timeout above.
            channel.configureBlocking( false );

            apply_connection_settings( channel.socket(), tcp_settings );
        }
        catch( TIMEOUT exception )
        {
            // TIMEOUT is a runtime exception and would otherwise fall into the generic handler
            // below and be reported as a Failure.
            throw exception;
        }
        catch( SocketTimeoutException exception )
        {
            // An expired timed connect is reported as a TIMEOUT with COMPLETED_NO rather than as a
            // Failure.
            throw new TIMEOUT
            (
                ExceptionMessages.TIMEOUT_WAITING_FOR_CONNECT_MSG,
                1230242753,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch( Exception exception )
        {
            // The channel is null only when open itself failed; otherwise it is closed so the
            // socket does not outlive the failed attempt.
            if( channel != null )
            {
                try
                {
                    channel.close();
                }
                catch( IOException close_exception )
                {
                    // The original error is the one reported.
                }
            }

            // Carries the cause and its text; the other arguments are fixed values specific to
            // connection creation.
            FailureData failure_data =
                new FailureData
                (
                    3,
                    exception,
                    1230242753,
                    ExceptionMessages.CONNECTION_CREATION_FAILURE_MSG +
                        exception.toString(),
                    true,
                    0L
                );

            throw new Failure( failure_data );
        }

        // Marks the connection as the side that initiated it.
        boolean      client = true;

        // As for a listener, the local address comes from the bound socket, so a requested port 0
        // yields the port actually chosen.
        local_impl =
            m_transport.get_flyweight_address
            (
                channel.socket().getLocalAddress(),
                UnsignedUtility.unshift_signed_int( channel.socket().getLocalPort() ),
                local_impl.protocol()
            );

        // The remote address stays the validated caller address; the local one was replaced above
        // with the socket's real binding.
        return
            new TCPConnectionImpl
            (
                this,
                handler,
                local_impl,
                remote_impl,
                client,
                channel,
                tcp_settings
            );
    }

    public Listener
    create_listener(
        ListenHandler   handler,
        Address         address,
        ListenerSettings    settings
    )
        throws Failure
    {
        validate_handler( handler );

        IPAddressImplBase local_impl = validate_address( address );

        TCPListenerSettings tcp_settings = validate_listener_settings( settings );

        // Same port conversion as for connections; a port of 0 lets the system pick one at bind.
        int  port = UnsignedUtility.shift_unsigned_short( local_impl.port() );

        ServerSocketChannel channel = null;

        try
        {
            channel = ServerSocketChannel.open();

            // As for connections, pre-bind settings must come before bind.
            apply_pre_bind_listener_settings( channel.socket(), tcp_settings );

            InetSocketAddress socket_address =
                new InetSocketAddress(local_impl.inet_address(), port);

            // The backlog from the TCP listener settings bounds the queue of pending connections.
            channel.socket().bind( socket_address, tcp_settings.backlog() );

            // Non-blocking mode lets accepts be driven by readiness rather than a blocking accept
            // call.
            channel.configureBlocking( false );

            apply_listener_settings( channel.socket(), tcp_settings );
        }
        catch( Exception exception )
        {
            // Any error from open through the post-bind settings is reported as one
            // listener-creation Failure; the channel is not closed here.
            FailureData failure_data =
                new FailureData
                (
                    4,
                    exception,
                    1230242754,
                    ExceptionMessages.LISTENER_CREATION_FAILURE_MSG +
                        exception.toString(),
                    true,
                    0L
                );

            throw new Failure( failure_data );
        }

        // Built from the bound socket, so a requested port of 0 is replaced by the port actually
        // assigned.
        IPAddressImplBase listener_address =
            m_transport.get_flyweight_address
            (
                channel.socket().getInetAddress(),
                UnsignedUtility.unshift_signed_int
                (
                    channel.socket().getLocalPort()
                ),
                local_impl.protocol()
            );

        return
            new TCPListenerImpl(
            this,
            handler,
            listener_address,
            channel,
            tcp_settings
            );
    }

    public DatagramEndpoint
    create_datagram_endpoint(
            DatagramEndpointHandler     handler,
            Address                     address,
            DatagramEndpointSettings    settings
    )
        throws Failure
    {
        final String MSG =
            ExceptionMessages.MULTICAST_UNSUPPORTED_MSG;

        // Datagram and multicast endpoints are not offered by this pool, matching
        // supports_multicast returning false.
        throw new NO_IMPLEMENT( MSG, 1230242755, CompletionStatus.COMPLETED_NO );
    }

    // ------------------------------------------------------------------------
    // atli2_ip_ssl client methods (unsupported)
    // ------------------------------------------------------------------------

    public Connection
    create_connection(
        SocketFactory       sock_factory,
        ConnectionHandler   handler,
        Address             local_address,
        Address             remote_address,
        ConnectionSettings  settings,
        UtcT                now
    )
        throws Failure
    {
        final String MSG =
            ExceptionMessages.SOCKET_FACTORY_UNSUPPORTED_MSG;

        // Only the plain overloads work; both socket-factory overloads throw NO_IMPLEMENT.
        throw new NO_IMPLEMENT( MSG, 1230242756, CompletionStatus.COMPLETED_NO );
    }

    public Listener
    create_listener(
        ServerSocketFactory sock_factory,
        ListenHandler       handler,
        Address             address,
        ListenerSettings    settings
    )
        throws Failure
    {
        final String MSG =
            ExceptionMessages.SOCKET_FACTORY_UNSUPPORTED_MSG;

        throw new NO_IMPLEMENT( MSG, 1230242756, CompletionStatus.COMPLETED_NO );
    }

    // ------------------------------------------------------------------------
    // protected abstract method implementations
    // ------------------------------------------------------------------------

    protected boolean
    supports_multicast()
    {
        return false;
    }

    // ------------------------------------------------------------------------
    // transport control methods
    // ------------------------------------------------------------------------

    public void
    shutdown()
    {
        super.shutdown();

        // The base shutdown runs first, then the selection engine is stopped.
        m_selection_engine.stop();
    }
}
