/*
 * Base for IP transport pools: it owns a PoolExecutor built from the work queue and thread bounds,
 * plus a list of registered connections, listeners and datagram endpoints. shutdown drains that
 * list and then stops the executor. Subclasses implement the create_* factories, using the
 * validate_* helpers to turn caller settings (or the transport's defaults when null) into typed
 * TCP, UDP or multicast settings. They then use the apply_* helpers to push those settings onto
 * java.net sockets. A settings field equal to DEFAULT_VALUE is left at the socket's own default,
 * and options set by reflection are skipped when the transport reports using_jdk13.
 */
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
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

public abstract class IPPoolImplBase extends LocalObject implements PoolBase, IPPool
{
  protected IPTransportImplBase m_transport;
  protected PoolExecutor        m_pool_executor;
  /**
   * Registered items, guarded by synchronizing on the list itself; register, unregister and
   * shutdown all lock it, and shutdown waits on it for unregister's notify.
   */
  protected List                m_items_list;
  /**
   * Not-set marker; compared with int and byte settings it widens to -1, so for example
   * send_buffer_size() == -1 skips setSendBufferSize.
   */
  private static final byte DEFAULT_VALUE = -1;          

  public IPPoolImplBase(IPTransportImplBase transport, WorkQueue work_queue, short min_threads, short max_threads)
  {
    m_transport = transport;
    try {
      // A failure building the executor is logged and rethrown as INTERNAL, so the constructor
      // never completes and the item list below is never created.
      m_pool_executor = new PoolExecutor(work_queue, min_threads, max_threads, false);
    } catch (Exception e) {
      m_transport.per_orb_state().log_message(
		1, (short) 32,
		EventMessages.INSUFFICIENT_EXECUTION_RESOURCE_MSG, e.toString());
      throw new INTERNAL(ExceptionMessages.INSUFFICIENT_EXECUTION_RESOURCE_MSG,
			 1230242752, CompletionStatus.COMPLETED_NO);
    }
    m_items_list = new LinkedList();
  }

  public String toString()
  {
    // The hash code tells apart pools that share a transport and executor.
    return "IPPoolImplBase[transport=" + m_transport +
	      ",executor=" + m_pool_executor +
	      ",hashcode=" + hashCode()+ "]";
  }

  public IPTransportImplBase transport()
  {
    return m_transport;
  }

  public final int registration_count()
  {
    // Unsynchronized read of the list size, so it may lag a concurrent register or unregister.
    return m_items_list.size();
  }

  public PoolExecutor pool_executor()
  {
    return m_pool_executor;
  }

  public final WorkQueue work_queue()
  {
    return m_pool_executor.work_queue();
  }

  public final short min_threads()
  {
    return (short) m_pool_executor.min_threads();
  }

  public final short max_threads()
  {
    return (short) m_pool_executor.max_threads();
  }

  public void shutdown()
  {
    // Items are closed one at a time while holding the list's monitor; the wait below releases
    // that monitor so another thread's unregister can get in and notify, ending the wait early.
    synchronized (m_items_list) {
      while (m_items_list.size() > 0) {
        // Removing before closing means a later unregister of this item finds nothing to remove
        // but still notifies.
        Object item = m_items_list.remove(0);
        boolean wait_needed = false;
        try {
          if (item instanceof Connection) {
            ((Connection) item).close(true);
            wait_needed = true;
          } else if (item instanceof Listener) {
            ((Listener) item).close();
            wait_needed = true;
          } else if (item instanceof DatagramEndpoint) {
            ((DatagramEndpoint) item).close(true);
            wait_needed = true;
          }
        } catch (BAD_INV_ORDER e) {
          wait_needed = true;
        } catch (Exception e) {
          //ignore
        }

        try {
          // Bounded at one second per item, so shutdown finishes even if nothing notifies; with
          // three closed items and no notify it takes about three seconds.
          if (wait_needed) m_items_list.wait(1000);
        } catch  (InterruptedException e) {
          //ignore
        }
      }
    }
    // The executor is stopped last, after every registered item has been handled.
    m_pool_executor.shutdown();
   }

  public abstract Connection create_connection(ConnectionHandler handler, Address local_endpoint,
						Address target_endpoint, ConnectionSettings transport_settings,
						UtcT deadline) throws Failure;

  public abstract Listener create_listener(ListenHandler handler, Address local_address,
                                           ListenerSettings init_settings) throws Failure;

  public abstract DatagramEndpoint create_datagram_endpoint(DatagramEndpointHandler handler, Address local_address,
							     DatagramEndpointSettings init_settings) throws Failure;

  public abstract Connection create_connection(SocketFactory javax_socket_factory, ConnectionHandler handler,
						Address general_local_address, Address target_endpoint,
                                                ConnectionSettings init_settings, UtcT deadline) throws Failure;

  public abstract Listener create_listener(ServerSocketFactory javax_ssocket_factory, ListenHandler handler,
					   Address requested_address, ListenerSettings init_settings) throws Failure;

  protected abstract boolean supports_multicast();

  public void register(Object o)
  {
    synchronized (m_items_list) {
      // Duplicates are kept, so shutdown would close the same object once per entry.
      m_items_list.add(o);
    }
  }

  public void unregister(Object o)
  {
    synchronized (m_items_list) {
      // remove drops only the first equal entry and does nothing if the item is absent; notify
      // wakes at most one waiter, such as shutdown's timed wait.
      m_items_list.remove(o);
      m_items_list.notify();
    }
  }

  public final void apply_pre_bind_connection_settings(Socket socket, TCPConnectionSettings settings)
      throws Exception
  {
    // Only a true flag is applied, and only reflectively when not on the older runtime; this must
    // run before bind because java.net leaves SO_REUSEADDR behaviour undefined once the socket is
    // bound.
    if (settings.reuse_local_address() && (!m_transport.using_jdk13())) {
      set_boolean_socket_option(socket, "ReuseAddress", settings.reuse_local_address());
    }
  }

  public final void apply_pre_bind_listener_settings(ServerSocket serverSocket, TCPListenerSettings settings)
      throws Exception
  {
    if (settings.reuse_local_address() && (!m_transport.using_jdk13())) {
      set_boolean_socket_option(serverSocket, "ReuseAddress", settings.reuse_local_address());
    }
  }

  public final void apply_connection_settings(Socket socket, TCPConnectionSettings settings)
      throws SocketException
  {
    // Zero or more enables SO_LINGER with that timeout in seconds (5 waits up to 5s on close); any
    // negative value turns lingering off.
    if (settings.linger_on_close() >= 0) {
      socket.setSoLinger(true,  settings.linger_on_close());
    } else {
      socket.setSoLinger(false, 0);
    }

    // Only true is pushed; false leaves the socket's current setting instead of clearing it, and
    // the same holds for no_delay below.
    if (settings.keep_alive()) {
      socket.setKeepAlive(settings.keep_alive());
    }

    if (settings.no_delay()) {
      socket.setTcpNoDelay(settings.no_delay());
    }

    // For example 65536 calls setSendBufferSize(65536), while -1 keeps the system default.
    if (settings.send_buffer_size() != DEFAULT_VALUE) {
       socket.setSendBufferSize(settings.send_buffer_size());
    }

    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
       socket.setReceiveBufferSize(settings.receive_buffer_size());
    }

    // TrafficClass goes through reflection so that a runtime lacking setTrafficClass still works.
    if ((settings.type_of_service() != DEFAULT_VALUE) && (!m_transport.using_jdk13())) {
        set_integer_socket_option(socket, "TrafficClass", settings.type_of_service());
    }
  }

  public final void apply_listener_settings(ServerSocket serverSocket, TCPListenerSettings settings)
      throws SocketException
  {
    // Only the receive buffer applies to a listening socket; it is set reflectively and skipped
    // entirely on the older runtime even when a size was given.
    if (settings.receive_buffer_size() != DEFAULT_VALUE && (!m_transport.using_jdk13())) {
      set_integer_socket_option(serverSocket, "ReceiveBufferSize", settings.receive_buffer_size());
    }
  }

  public final void apply_udp_settings(DatagramSocket datagramSocket, UDPSettings settings)
      throws SocketException
  {
    // Same -1 rule as for TCP; reuse is never applied here because validate_udp_settings rejects
    // it for plain UDP.
    if (settings.send_buffer_size() != DEFAULT_VALUE) {
      datagramSocket.setSendBufferSize(settings.send_buffer_size());
    }

    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
      datagramSocket.setReceiveBufferSize(settings.receive_buffer_size());
    }

    if ((settings.type_of_service() != DEFAULT_VALUE) && (!m_transport.using_jdk13())) {
      set_integer_socket_option(datagramSocket, "TrafficClass", settings.type_of_service());
    }
  }

  public final void apply_multicast_settings(MulticastSocket multicastSocket, IPMulticastSettings settings)
      throws SocketException
  {
    if (settings.send_buffer_size() != DEFAULT_VALUE) {
      multicastSocket.setSendBufferSize(settings.send_buffer_size());
    }

    if (settings.receive_buffer_size() != DEFAULT_VALUE) {
      multicastSocket.setReceiveBufferSize(settings.receive_buffer_size());
    }

    if ((settings.type_of_service() != DEFAULT_VALUE) && (!m_transport.using_jdk13())) {
      set_integer_socket_option(multicastSocket, "TrafficClass", settings.type_of_service());
    }

    // Only true is pushed, reflectively, as with the other optional options.
    if (settings.loopback_mode() && (!m_transport.using_jdk13())) {
      set_boolean_socket_option(multicastSocket, "LoopbackMode", settings.loopback_mode());
    }
  }

  protected static final void validate_handler(Object hdlr)
  {
    // Rejects a null handler with BAD_PARAM before any socket is created.
    if (hdlr == null) {
      throw new BAD_PARAM(ExceptionMessages.NULL_HANDLER_MSG,
			  1230242755, CompletionStatus.COMPLETED_NO);
    }
  }

  protected static final IPAddressImplBase validate_address(Address addr)
  {
    // Null or non-IP addresses fail first; after that only protocol value 2 passes, and the
    // message carries the rejected value.
    if (addr == null || (!(addr instanceof IPAddress))) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_ADDRESS_MSG,
			  1230242756, CompletionStatus.COMPLETED_NO);
    }

    IPAddressImplBase ip_address = (IPAddressImplBase)addr;
    short protocol = (short)ip_address.protocol();
    if (protocol != 2) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_PROTOCOL_MSG + protocol,
			  1230242752, CompletionStatus.COMPLETED_NO);
    }
    return ip_address;
  }

  protected final TCPConnectionSettings validate_connection_settings(ConnectionSettings requested_settings)
  {
    TCPConnectionSettings settings_to_use = null;
    boolean throw_exc = false;
    // Null selects the transport's default TCP settings; a TCP object is used as given, except
    // that a type of service is refused on the older runtime; any other settings type is rejected.
    if (requested_settings == null) {
      settings_to_use = m_transport.default_tcp_settings();
    } else if (requested_settings instanceof TCPConnectionSettings) {
      settings_to_use = (TCPConnectionSettings) requested_settings;
      if (settings_to_use.type_of_service() != DEFAULT_VALUE && m_transport.using_jdk13()) {
        throw_exc = true;
      }
    } else {
      throw_exc = true;
    }

    if (throw_exc) {
      // The requested object is appended to the message, so its toString shows the refused values.
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG + requested_settings,
			  1230242757,
			  CompletionStatus.COMPLETED_NO);
    }

    return settings_to_use;
  }

  protected final TCPListenerSettings validate_listener_settings(ListenerSettings requested_settings)
  {
    TCPListenerSettings settings_to_use = null;
    boolean throw_exc = false;
    if (requested_settings == null) {
      // The same default_tcp_settings object serves connections and listeners.
      settings_to_use = m_transport.default_tcp_settings();
    } else if (requested_settings instanceof TCPListenerSettings) {
      settings_to_use = (TCPListenerSettings) requested_settings;
      // A receive buffer size or a type of service is refused on the older runtime, where
      // apply_listener_settings could not set it.
      if (settings_to_use.receive_buffer_size() != DEFAULT_VALUE || settings_to_use.type_of_service() != DEFAULT_VALUE) {
        if (m_transport.using_jdk13()) {
          throw_exc = true;
        }
      }
    } else {
      throw_exc = true;
    }

    if (throw_exc) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG + requested_settings,
			  1230242757, CompletionStatus.COMPLETED_NO);
    }

    return settings_to_use;
  }

  protected final UDPSettings validate_udp_settings(DatagramEndpointSettings requested_settings)
  {
    UDPSettings settings_to_use = null;
    boolean throw_exc = false;
    if (requested_settings == null) {
      settings_to_use = m_transport.default_udp_settings();
    } else if (requested_settings instanceof UDPSettings) {
      settings_to_use = (UDPSettings) requested_settings;
      // Plain UDP must not ask for address reuse, while multicast below must; UDPSettings with
      // reuse true fails even on a newer runtime.
      if (settings_to_use.reuse_local_address()) {
        throw_exc = true;
      }
      if (settings_to_use.type_of_service() != DEFAULT_VALUE && m_transport.using_jdk13()) {
        throw_exc = true;
      }
    } else {
      throw_exc = true;
    }

    if (throw_exc) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG + requested_settings,
			  1230242757,
			  CompletionStatus.COMPLETED_NO);
    }

    return settings_to_use;
  }

  protected final IPMulticastSettings validate_multicast_settings(DatagramEndpointSettings requested_settings)
  {
    IPMulticastSettings settings_to_use = null;
    boolean throw_exc = false;
    if (requested_settings == null) {
      settings_to_use = m_transport.default_multicast_settings();
    } else if (requested_settings instanceof IPMulticastSettings) {
      settings_to_use = (IPMulticastSettings) requested_settings;
      // Reuse is mandatory for multicast; false is refused on any runtime.
      if (! settings_to_use.reuse_local_address()) {
        throw_exc = true;
      }
      // Type of service or loopback is refused on the older runtime.
      if ((settings_to_use.type_of_service() != DEFAULT_VALUE) || settings_to_use.loopback_mode()) {
        if (m_transport.using_jdk13()) {
          throw_exc = true;
        }
      }
    } else {
      throw_exc = true;
    }

    if (throw_exc) {
      throw new BAD_PARAM(ExceptionMessages.INVALID_SOCKET_OPTION_MSG + requested_settings,
			  1230242757, CompletionStatus.COMPLETED_NO);
    }
    return settings_to_use;
  }

  /**
   * Lazily filled caches of the java.net classes used for reflective lookup; plain static fields
   * with no locking.
   */
  static Class server_socket_class;
  static Class socket_class;

  // Calls the "set" + option_name(boolean) setter reflectively; a missing setter is ignored.
  protected final void set_boolean_socket_option(Object socket, String option_name, boolean flag)
      throws SocketException
  {
    // Socket and ServerSocket instances, subclasses included, look up the setter on the java.net
    // class, so the public base declaration is found instead of an override in a subclass.
    try {
      Method socket_method = null;
      if (socket instanceof ServerSocket) {
        if (server_socket_class == null) {
          server_socket_class = loadClass("java.net.ServerSocket");
        }
        socket_method = server_socket_class.getMethod("set" + option_name, new Class[]{boolean.class});
      } else if (socket instanceof Socket) {
        if (socket_class == null) {
          socket_class = loadClass("java.net.Socket");
        }
        socket_method = socket_class.getMethod("set" + option_name, new Class[]{boolean.class});
      } else {
        socket_method = socket.getClass().getMethod("set" + option_name, new Class[]{boolean.class});
      }
      socket_method.invoke(socket, new Object[] {Boolean.valueOf(flag)});
    } catch (InvocationTargetException e) {
      // A setter that throws has its cause rethrown as SocketException; NoSuchMethodException and
      // access errors fall into the ignored branch.
      throw (SocketException) e.getTargetException();
    } catch (Exception e) {
      // ignore other cases
    }
  }

  // Calls the "set" + option_name(int) setter reflectively; a missing setter is ignored.
  protected final void set_integer_socket_option(Object socket, String option_name, int value)
      throws SocketException
  {
    try {
      // Unlike the boolean variant, the lookup uses the object's runtime class.
      Method socket_method = socket.getClass().getMethod("set" + option_name, new Class[]{int.class});
      socket_method.invoke(socket, new Object[] {new Integer(value)});
    } catch (InvocationTargetException e) {
      throw (SocketException) e.getTargetException();
    } catch (Exception e) {
      // ignore other cases
    }
  }

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing core class surfaces as an Error rather than a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
