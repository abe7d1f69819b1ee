package com.gallerel.corba.atli2.ip;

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
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPPool;
import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.UDPSettings;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.PoolBase;
import com.gallerel.corba.atli2.PoolExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * This class is the abstract Internet Protocol (IP) specific implementation
 * of the ATLI2 pool API. The majority of the functionality in this class is
 * concerned with the creation of ATLI2 endpoints and the configuration of IP
 * specific settings.
 *
 * This class provides the skeleton implementation of the accompanying IDL
 * pseudo local object type.
 */
public abstract class IPPoolImplBase
        extends LocalObject
        implements PoolBase, IPPool {

  // *************************************************************************
  // Protected Members
  // *************************************************************************

  /** Transport that created this pool. */
  protected IPTransportImplBase m_transport;

  /** Pool executor for all threads created by this pool. */
  protected PoolExecutor m_pool_executor;

  /** List of registered endpoints. */
  protected List m_items_list;

  // *************************************************************************
  // Private Finals
  // *************************************************************************

  /** Setting value meaning "not set, use the default". */
  private static final byte DEFAULT_VALUE = -1;

  // *************************************************************************
  // Constructors
  // *************************************************************************

  /**
   * Constructor.
   *
   * @param transport the parent transport.
   * @param work_queue used to execute callbacks.
   * @param min_threads in work queue thread-pool.
   * @param max_threads in work queue thread-pool.
   */
  public IPPoolImplBase (IPTransportImplBase transport,
                         WorkQueue work_queue,
                         short min_threads,
                         short max_threads) {
    // The transport is used later for defaults and for the JDK level checks, so it must not be
    // null once settings are validated or applied.
    m_transport = transport;

    // All endpoint threads and callbacks for this pool run through this executor. It is shut down
    // last in shutdown().
    m_pool_executor = new PoolExecutor(work_queue,
                                       min_threads,
                                       max_threads,
                                       false);

    // Access to this list is synchronized on the list itself, and that same lock is used as the
    // monitor for shutdown and unregister.
    m_items_list = new LinkedList();
  }

  /**
   * String representation.
   *
   * @return A string representation for this object, useful for logging.
   */
  public String toString () {
    StringBuffer buffer = new StringBuffer();

    buffer.append("IPPoolImplBase");
    buffer.append('[');

    buffer.append("transport=").append(m_transport);

    buffer.append(',');

    buffer.append("executor=").append(m_pool_executor);

    buffer.append(',');

    // The hash code tells apart pools that share a transport and executor in log output.
    buffer.append("hashcode=").append(hashCode());

    buffer.append(']');

    return buffer.toString();
  }

  /**
   * Return the parent transport.
   *
   * @return parent transport.
   */
  public IPTransportImplBase transport () {
    return m_transport;
  }

  /**
   * Return the number of registered items.
   *
   * @return registration count.
   */
  public final int registration_count () {
    // Read without the list lock, so the count may be stale while other threads register or
    // unregister.
    return m_items_list.size();
  }

  /**
   * Return a reference to the pool executor.
   *
   * @return pool executor.
   */
  public PoolExecutor pool_executor () {
    return m_pool_executor;
  }

  /**
   * Return the current work queue associated with this pool.
   *
   * @return work queue.
   */
  public final WorkQueue work_queue () {
    return m_pool_executor.work_queue();
  }

  /**
   * Return the minimum number of threads used by this pool.
   *
   * @return minimum thread count.
   */
  public final short min_threads () {
    // Narrowed to short to match the values given to the constructor.
    return (short) m_pool_executor.min_threads();
  }

  /**
   * Return the maximum number of threads used by this pool.
   *
   * @return maximum thread count.
   */
  public final short max_threads () {
    return (short) m_pool_executor.max_threads();
  }

  /**
   * Shutdown the pool and close all registered items.
   */
  public void shutdown () {
    // begin closing items...

    synchronized (m_items_list) {
      // The list is read again on every pass, because closing an item may unregister other items
      // or this same one.
      while (m_items_list.size() > 0) {
        // oneway means a close was started that should lead to an unregister, so it is worth
        // waiting for the notify from unregister().
        boolean oneway = true;

        // The item is removed before it is closed, so an unregister from its close is harmless and
        // a failing item is not retried forever.
        Object entry = m_items_list.remove(0);

        try {
          // The connection and datagram closes pass true, and the listener close takes no
          // argument. Any other type is dropped without waiting.
          if (entry instanceof Connection) {
            ((Connection) entry).close(true);
          } else if (entry instanceof Listener) {
            ((Listener) entry).close();
          } else if (entry instanceof DatagramEndpoint) {
            ((DatagramEndpoint) entry).close(true);
          } else {
            // Unknown entries are neither closed nor waited on.
            oneway = false;
          }
        } catch (BAD_INV_ORDER exception) {
          // BAD_INV_ORDER usually means the item is already closing, so the pool still waits for
          // its unregister.
          oneway = true;
        } catch (Exception exception) {
          // Any other failure skips the wait, because no notify is likely to come.
          oneway = false;
        }

        try {
          if (oneway != false) {
            // wait() releases the list lock so that unregister() can take it. The one second limit
            // stops a missing notify from stalling shutdown for good.
            m_items_list.wait(1000);
          }
        } catch (InterruptedException exception) {
          // ignored...
        }
      }
    }

    // ...end closing endpoints.

    m_pool_executor.shutdown();
  }

  // *************************************************************************
  // IPPoolOperations Interface.
  // *************************************************************************

  /**
   * Basic create connection operation, presented to the client.
   *
   * @param handler to receive connection callback.
   * @param locaddr of the local side.
   * @param remaddr of the remote side.
   * @param settings of the connection.
   * @param retry_timeout for the connection.
   *
   * @return the client connection.
   *
   * @throws Failure if the connection could not be created.
   */
  public abstract Connection create_connection (ConnectionHandler handler,
                                                Address locaddr,
                                                Address remaddr,
                                                ConnectionSettings settings,
                                                UtcT retry_timeout)
          throws Failure;

  /**
   * Basic create listener operation, presented to the client.
   *
   * @param handler to receive listener callbacks.
   * @param locaddr of the listener to be created.
   * @param settings of the listener.
   *
   * @return a listener instance.
   *
   * @throws Failure if the listener could not be created.
   */
  public abstract Listener create_listener (ListenHandler handler,
                                            Address locaddr,
                                            ListenerSettings settings)
          throws Failure;

  /**
   * Create datagram endpoint operation, presented to the client.
   *
   * @param handler to receive datagram endpoint callbacks.
   * @param locaddr of the datagram endpoint.
   * @param settings of the datagram endpoint
   *
   * @return the datagram endpoint.
   *
   * @throws Failure if the datagram endpoint could not be created.
   */
  public abstract DatagramEndpoint create_datagram_endpoint
          (DatagramEndpointHandler handler,
           Address locaddr,
           DatagramEndpointSettings settings)
          throws Failure;

  /**
   * Internal create connection operation, presented to the client.
   *
   * @param factory for the local socket.
   * @param handler to receive connection callback.
   * @param locaddr of the local side.
   * @param remaddr of the remote side.
   * @param settings of the connection.
   * @param retry_timeout for the connection.
   *
   * @return the internally configured connection implementation.
   *
   * @throws Failure if the connection could not be created.
   */
  public abstract Connection create_connection (SocketFactory factory,
                                                ConnectionHandler handler,
                                                Address locaddr,
                                                Address remaddr,
                                                ConnectionSettings settings,
                                                UtcT retry_timeout)
          throws Failure;

  /**
   * Internal create listener operation.
   *
   * @param factory for the server socket.
   * @param handler to receive listener callbacks.
   * @param locaddr of the listener to be created.
   * @param settings of the listener.
   *
   * @return the internally configured listener implementation.
   *
   * @throws Failure if the listener could not be created.
   */
  public abstract Listener create_listener (ServerSocketFactory factory,
                                            ListenHandler handler,
                                            Address locaddr,
                                            ListenerSettings settings)
          throws Failure;

  // *************************************************************************
  // Protected Methods
  // *************************************************************************

  /**
   * Return true if this endpoint pool supports multicast based endpoints.
   *
   * @return this endpoints multicast support state.
   */
  protected abstract boolean supports_multicast ();

  // *************************************************************************
  // Registration and Settings
  // *************************************************************************

  /**
   * Register endpoint operation.
   *
   * @param reference to register.
   */
  public void register (Object reference) {
    synchronized (m_items_list) {
      // Duplicates are allowed. Each add needs its own unregister.
      m_items_list.add(reference);
    }
  }

  /**
   * Unregister endpoint operation.
   *
   * @param reference to unregister.
   */
  public void unregister (Object reference) {
    synchronized (m_items_list) {
      // Removes only the first equal entry. The notify wakes a thread in shutdown that may be
      // waiting for this item to close.
      m_items_list.remove(reference);
      m_items_list.notify();
    }
  }

  /**
   * Apply the given TCP connection settings to the given socket.
   *
   * @param socket to be configured.
   * @param settings to apply.
   *
   * @throws SocketException with the given problem.
   */
  public final void apply_connection_settings (Socket socket,
                                               TCPConnectionSettings settings)
          throws SocketException {
    // Zero or more turns linger on with that many seconds. A negative value turns it off.
    if (settings.linger_on_close() >= 0) {
      socket.setSoLinger(true, settings.linger_on_close());
    } else {
      socket.setSoLinger(false, 0);
    }

    // Only a true value is applied. false leaves the socket's current setting as it is.
    if (settings.keep_alive() != false) {
      socket.setKeepAlive(settings.keep_alive());
    }

    if (settings.no_delay() != false) {
      socket.setTcpNoDelay(settings.no_delay());
    }

    // -1 means "not set", so the platform default buffer size is kept.
    if (settings.send_buffer_size() != DEFAULT_VALUE) {
      socket.setSendBufferSize(settings.send_buffer_size());
    }

    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
      socket.setReceiveBufferSize(settings.receive_buffer_size());
    }

    // No socket call is made here for address reuse.
    if (settings.reuse_local_address() != false) {
      if (m_transport.using_jdk13() == false) {
        // address reuse is not applied to the socket
      }
    }

    // TrafficClass is set by reflection so this class still links on a JDK 1.3 runtime, where
    // Socket has no such setter.
    if (settings.type_of_service() != DEFAULT_VALUE) {
      if (m_transport.using_jdk13() == false) {
        set_integer_socket_option(socket,
                                  "TrafficClass",
                                  settings.type_of_service());
      }
    }
  }

  /**
   * Apply the given TCP listener settings to the given server socket.
   *
   * @param socket to be configured.
   * @param settings to apply.
   *
   * @throws SocketException with the given problem.
   */
  public final void apply_listener_settings (ServerSocket socket,
                                             TCPListenerSettings settings)
          throws SocketException {
    // On ServerSocket the receive buffer setter is also called by reflection and skipped on JDK
    // 1.3. validate_listener_settings rejects the value there instead.
    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
      if (m_transport.using_jdk13() == false) {
        set_integer_socket_option(socket,
                                  "ReceiveBufferSize",
                                  settings.receive_buffer_size());
      }
    }

    if (settings.reuse_local_address() != false) {
      if (m_transport.using_jdk13() == false) {
        // address reuse is not applied to the socket
      }
    }
  }

  /**
   * Apply the given datagram endpoint configuration settings to the given
   * socket.
   *
   * @param socket to be configured.
   * @param settings to be applied.
   *
   * @throws SocketException if there was a transport error.
   */
  public final void apply_udp_settings (DatagramSocket socket,
                                        UDPSettings settings)
          throws SocketException {
    // -1 leaves the platform default buffer size in place.
    if (settings.send_buffer_size() != DEFAULT_VALUE) {
      socket.setSendBufferSize(settings.send_buffer_size());
    }

    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
      socket.setReceiveBufferSize(settings.receive_buffer_size());
    }

    if (settings.reuse_local_address() != false) {
      if (m_transport.using_jdk13() == false) {
        // address reuse is not applied to the socket
      }
    }

    // Set by reflection and skipped on JDK 1.3, like the TCP path.
    if (settings.type_of_service() != DEFAULT_VALUE) {
      if (m_transport.using_jdk13() == false) {
        set_integer_socket_option(socket,
                                  "TrafficClass",
                                  settings.type_of_service());
      }
    }
  }

  /**
   * Apply the given multicast endpoint configuration settings to the given
   * multicast socket.
   *
   * @param socket to be configured.
   * @param settings to be applied.
   *
   * @throws SocketException if there was a transport error.
   */
  public final void apply_multicast_settings (MulticastSocket socket,
                                              IPMulticastSettings settings)
          throws SocketException {
    if (settings.send_buffer_size() != DEFAULT_VALUE) {
      socket.setSendBufferSize(settings.send_buffer_size());
    }

    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
      socket.setReceiveBufferSize(settings.receive_buffer_size());
    }

    // On JDK 1.3 this option is skipped without a call. validate_multicast_settings rejects a
    // non-default value on that runtime beforehand.
    if (settings.type_of_service() != DEFAULT_VALUE) {
      if (m_transport.using_jdk13() == false) {
        set_integer_socket_option(socket,
                                  "TrafficClass",
                                  settings.type_of_service());
      }
    }

    // Only applied when true. The setLoopbackMode setter is reached by reflection because it is
    // missing on JDK 1.3.
    if (settings.loopback_mode() != false) {
      if (m_transport.using_jdk13() == false) {
        set_boolean_socket_option(socket,
                                  "LoopbackMode",
                                  settings.loopback_mode());
      }
    }
  }

  /**
   * Validate the supplied object as a valid callback handler.
   *
   * @param handler to be tested.
   */
  protected static final void validate_handler (Object handler) {
    // Throws BAD_PARAM with COMPLETED_NO, which tells the caller that no endpoint was created.
    if (handler == null) {
      throw new BAD_PARAM(ExceptionMessages.NULL_HANDLER_MSG,
                          1230242755,
                          CompletionStatus.COMPLETED_NO);
    }
  }

  /**
   * Validate the supplied address as a valid IP address.
   *
   * @param address reference to be tested.
   *
   * @return an internal correctly typed address reference.
   */
  protected static final IPAddressImplBase
          validate_address (Address address) {
    IPAddressImplBase address_impl = null;

    // Only IPAddress instances are accepted, and each one is cast to IPAddressImplBase. The null
    // test is redundant with instanceof and does no harm.
    if (address != null && address instanceof IPAddress) {
      address_impl = (IPAddressImplBase) address;

      // The protocol must be 2. Any other value is reported together with the number.
      short protocol = (short) address_impl.protocol();

      if (protocol != 2) {
        throw new BAD_PARAM(ExceptionMessages.INVALID_PROTOCOL_MSG
                            + protocol,
                            1230242752,
                            CompletionStatus.COMPLETED_NO);
      }
    } else {
      throw new BAD_PARAM(ExceptionMessages.INVALID_ADDRESS_MSG,
                          1230242756,
                          CompletionStatus.COMPLETED_NO);
    }

    return address_impl;
  }

  /**
   * Validate the supplied connection settings reference. If the reference is
   * null then an available default reference is returned. Otherwise it must
   * be a TCP connection settings reference whose options are supported by
   * the running JDK.
   *
   * @param settings reference to be tested.
   *
   * @return a valid runtime type reference.
   */
  protected final TCPConnectionSettings validate_connection_settings
          (ConnectionSettings settings) {
    // A null argument gives the transport's shared TCP defaults. Options that need newer socket
    // APIs are rejected on JDK 1.3, so they never get skipped without notice later.
    TCPConnectionSettings return_settings = null;
    boolean exception = false;

    if (settings == null) {
      return_settings = m_transport.default_tcp_settings();
    } else if (settings instanceof TCPConnectionSettings) {
      return_settings = (TCPConnectionSettings) settings;

      // Address reuse or a type of service value is only refused when the transport runs on JDK
      // 1.3.
      if (return_settings.reuse_local_address() != false
              || return_settings.type_of_service() != DEFAULT_VALUE) {
        if (m_transport.using_jdk13() != false) {
          exception = true;
        }
      }
    } else {
      // A settings object of the wrong type is always rejected.
      exception = true;
    }

    if (exception != false) {
      // The message adds the offending settings, which is "null" only if the transport default was
      // itself null.
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG
                          + settings,
                          1230242757,
                          CompletionStatus.COMPLETED_NO);
    }

    return return_settings;
  }

  /**
   * Validate the supplied listener settings reference. <q>TCP listener
   * settings</q> for a TCP transport.
   *
   * @param settings reference to be tested.
   *
   * @return a valid runtime type reference.
   */
  protected final TCPListenerSettings validate_listener_settings
          (ListenerSettings settings) {
    TCPListenerSettings return_settings = null;
    boolean exception = false;

    if (settings == null) {
      // The same default TCP settings object serves both connections and listeners.
      return_settings = m_transport.default_tcp_settings();
    } else if (settings instanceof TCPListenerSettings) {
      return_settings = (TCPListenerSettings) settings;

      // On JDK 1.3 the server socket receive buffer, address reuse and type of service are all
      // refused.
      if (return_settings.receive_buffer_size() != DEFAULT_VALUE
              || return_settings.reuse_local_address() != false
              || return_settings.type_of_service() != DEFAULT_VALUE) {
        if (m_transport.using_jdk13() != false) {
          exception = true;
        }
      }
    } else {
      exception = true;
    }

    if (exception != false) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG
                          + settings,
                          1230242757,
                          CompletionStatus.COMPLETED_NO);
    }

    return return_settings;
  }

  /**
   * Validate the supplied datagram endpoint settings reference. If the
   * reference is null then an available default reference is returned. UDP
   * settings for a UDP transport.
   *
   * @param settings reference to be tested.
   *
   * @return a valid runtime type reference.
   */
  protected final UDPSettings validate_udp_settings
          (DatagramEndpointSettings settings) {
    UDPSettings return_settings = null;
    boolean exception = false;

    if (settings == null) {
      return_settings = m_transport.default_udp_settings();
    } else if (settings instanceof UDPSettings) {
      return_settings = (UDPSettings) settings;

      // Address reuse is refused for UDP settings on every JDK, not only on 1.3.
      if (return_settings.reuse_local_address() != false) {
        exception = true;
      }

      if (return_settings.type_of_service() != DEFAULT_VALUE) {
        if (m_transport.using_jdk13() != false) {
          exception = true;
        }
      }
    } else {
      exception = true;
    }

    if (exception != false) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG
                          + settings,
                          1230242757,
                          CompletionStatus.COMPLETED_NO);
    }

    return return_settings;
  }

  /**
   * Validate the supplied datagram endpoint settings reference. If the
   * reference is null then an available default reference is returned. IP
   * multicast datagram endpoint settings for a UDP transport.
   *
   * @param settings reference to be tested.
   *
   * @return a valid runtime type reference.
   */
  protected final IPMulticastSettings validate_multicast_settings
          (DatagramEndpointSettings settings) {
    IPMulticastSettings return_settings = null;
    boolean exception = false;

    if (settings == null) {
      return_settings = m_transport.default_multicast_settings();
    } else if (settings instanceof IPMulticastSettings) {
      return_settings = (IPMulticastSettings) settings;

      // Multicast is the reverse of UDP: address reuse must be enabled, or the settings are
      // rejected.
      if (return_settings.reuse_local_address() == false) {
        exception = true;
      }

      // Type of service and loopback mode need setters missing on JDK 1.3, so they are refused
      // there.
      if (return_settings.type_of_service() != DEFAULT_VALUE
              || return_settings.loopback_mode() != false) {
        if (m_transport.using_jdk13() != false) {
          exception = true;
        }
      }
    } else {
      exception = true;
    }

    if (exception != false) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG
                          + settings,
                          1230242757,
                          CompletionStatus.COMPLETED_NO);
    }

    return return_settings;
  }

  /**
   * Set a boolean socket option.
   *
   * @param object to be set.
   * @param option name (without <q>set</q>).
   * @param value to be set.
   *
   * @throws SocketException with the given problem.
   */
  protected final void set_boolean_socket_option (Object object,
                                                  String option,
                                                  boolean value)
          throws SocketException {
    try {
      // The setter is looked up on the runtime class, so a subclass or a JDK that lacks the method
      // just ends up in the catch-all below.
      Class class0 = object.getClass();

      // Matches only a setter taking a primitive boolean, for example setLoopbackMode(boolean).
      Method method = class0.getMethod("set" + option,
                                       new Class[]{Boolean.TYPE});

      method.invoke(object, new Boolean[]{new Boolean(value)});
    } catch (InvocationTargetException exception) {
      // Errors from the setter are passed on unwrapped. The cast assumes the setter only throws
      // SocketException.
      throw (SocketException) exception.getTargetException();
    } catch (Exception exception) {
      // should never get here, ensure that all call points will always have
      // the correct method signature.
    }
  }

  /**
   * Set an integer socket option.
   *
   * @param object to be set.
   * @param option name (without <q>set</q>).
   * @param value to be set.
   *
   * @throws SocketException with the given problem.
   */
  protected final void set_integer_socket_option (Object object,
                                                  String option,
                                                  int value)
          throws SocketException {
    try {
      Class class0 = object.getClass();

      // Matches only a setter taking a primitive int, such as setTrafficClass(int) or
      // setReceiveBufferSize(int).
      Method method = class0.getMethod("set" + option,
                                       new Class[]{Integer.TYPE});

      method.invoke(object, new Integer[]{new Integer(value)});
    } catch (InvocationTargetException exception) {
      // The setter's own failure is passed on to the caller as the original SocketException.
      // Lookup or access failures are swallowed.
      throw (SocketException) exception.getTargetException();
    } catch (Exception exception) {
      // should never get here, ensure that all call points will always have
      // the correct method signature.
    }
  }

}
