/*
 * Accepts TCP connections for a transport pool on a blocking server socket, wrapping the given
 * listen handler in SerializingListenHandlerImpl before the base class stores it. Enabling
 * accepting schedules a reserved pool task that loops on accept(). Each accepted socket becomes a
 * TCPConnectionImpl if the handler returns a connection handler; otherwise it is closed. Closing
 * runs in a second reserved task, which wakes a blocked accept() by connecting to its own port and
 * then waits on mutex() until the accept loop clears state bit 0x10. A SocketException from
 * accept() can trigger reincarnation, where the server socket is closed and rebuilt through the
 * stored factory. The two tasks coordinate only through m_listener_state, read and changed under
 * mutex() by the state machine.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.TCPListenerImplBase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;

public class TCPListenerImpl extends TCPListenerImplBase {
  /**
   * Kept so that reincarnation can rebuild the server socket the same way it was first created.
   */
  private ServerSocketFactory m_socket_factory;

  private static final int CONNECTION_REJECTION_MESSAGE_MAX = 1024;

  public TCPListenerImpl (IPPoolImpl pool,
                          ListenHandler handler,
                          IPAddressImplBase local_address,
                          ServerSocket server_socket,
                          TCPListenerSettings listener_settings,
                          ServerSocketFactory socket_factory) 
  {
    super(pool, 
          new SerializingListenHandlerImpl(handler), 
          local_address, 
          server_socket, 
          listener_settings);

    m_socket_factory = socket_factory;
  }

  public String toString() {
    return "TCPListenerImpl[base=" + super.toString() + ",socket_factory=" + m_socket_factory + "]";
  }


  protected TCPListenerImplBase.FiniteStateMachine create_finite_state_machine () {
    return new TCPListenerImpl.FiniteStateMachine();
  }

  /**
   * True because the accept task blocks inside ServerSocket.accept() instead of polling.
   */
  protected boolean blocking () {
    return true;
  }

  /**
   * Enabling only schedules the accept loop; disabling does nothing here, since the running loop
   * sees the new state through accept_complete once its current accept() returns. If no reserved
   * executor slot is free, the event is logged and BAD_INV_ORDER is thrown with COMPLETED_NO.
   */
  protected void accept_mechanics (boolean enable) {
    if (enable) {
      AcceptExecutorTask task = new AcceptExecutorTask();
      if (!(pool().pool_executor().execute_reserved(task))) {
        m_pool.transport().per_orb_state().log_message(8, 
                                                       (short) 64,
                                                       EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
        throw new BAD_INV_ORDER(ExceptionMessages.INVALID_LISTENER_STATE_MSG, 1230242753, CompletionStatus.COMPLETED_NO);
      }
    }
  }

  /**
   * Runs the close work on a reserved executor slot and fails the same way as accept_mechanics if
   * none is available.
   */
  protected void closure_mechanics (boolean notify_handler_state,
                                    boolean accepting_enabled,
                                    boolean already_failed) 
  {
    CloseExecutorTask task = 
      new CloseExecutorTask(notify_handler_state, accepting_enabled, already_failed);
    if (!(pool().pool_executor().execute_reserved(task))) {
      m_pool.transport().per_orb_state().log_message(8, 
                                                     (short) 16,
                                                     EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
      throw new BAD_INV_ORDER(ExceptionMessages.INVALID_LISTENER_STATE_MSG, 1230242753, CompletionStatus.COMPLETED_NO);
    }
  }

  private final TCPListenerImpl.FiniteStateMachine finite_state_machine() {
    return (TCPListenerImpl.FiniteStateMachine)m_finite_state_machine;
  }

  private final IPPoolImpl pool() {
    return (IPPoolImpl)m_pool;
  }

  protected class FiniteStateMachine extends TCPListenerImplBase.FiniteStateMachine {
    protected FiniteStateMachine () {
      super();
    }


    /**
     * Called after each accepted socket, under mutex(). State 2 returns true so the loop keeps
     * going. State 4 completes the disable and sets accepting_changed. State 16 completes the
     * disable, sets close_requested and wakes the close task. States 4, 16 and any other value
     * return false, which ends the loop; the holders are only ever set to true, never cleared.
     */
    final boolean accept_complete (BooleanHolder accepting_changed,
                                   BooleanHolder close_requested) 
    {
      boolean result = false;
      synchronized (TCPListenerImpl.this.mutex()) {
        if (m_listener_state == 2) {
          result = true;
        } else if (m_listener_state == 4) {
          disable_complete();
          accepting_changed.value = true;
        } else if (m_listener_state == 16) {
          disable_complete();
          close_requested.value = true;
          // Wakes await_close_completion, which is waiting on the same mutex.
          TCPListenerImpl.this.mutex().notify();
        }
      }
      return result;
    }

    /**
     * Blocks the close task until the state no longer has bit 0x10. Interrupts are swallowed, and
     * the condition is checked again after each wakeup.
     */
    final void await_close_completion () {
      synchronized (TCPListenerImpl.this.mutex()) {
        while ((m_listener_state & 0x10) > 0) {
          try {
            TCPListenerImpl.this.mutex().wait();
          } catch (InterruptedException ex) {
          }
        }
      }
    }
  }

  /**
   * Runs the whole accept loop on one reserved thread until disabling, closing or an unrecoverable
   * failure.
   */
  private class AcceptExecutorTask implements ExecutorTask {
    public boolean execute () {
      finite_state_machine().enable_complete();
      m_handler.accepting_state_changed(true);
      BooleanHolder accepting_changed = new BooleanHolder();
      BooleanHolder close_requested = new BooleanHolder();


      boolean continue_accept_loop = true;
      Exception socket_exception = null;
      // A negative setting never counts down to zero, so it allows unlimited reincarnations.
      short reincarnations = m_listener_settings.reincarnate_attempts();
      
      while (continue_accept_loop) {
        try {
          Socket socket = m_server_socket.accept();
          
          // The budget is restored after every successful accept, so it limits consecutive
          // failures only. For example, with 3 attempts, two failures followed by an accept leave
          // 3 again.
          reincarnations = m_listener_settings.reincarnate_attempts();
          
          // java doesn't have unsigned short so we make the int big then the short small
          short local_port = 
            UnsignedUtility.unshift_signed_int(socket.getLocalPort());
          IPAddressImplBase local_address = 
            pool().transport().get_flyweight_address(socket.getLocalAddress(), 
                                                     local_port, 
                                                     (byte) 2);

          short remote_port = 
            UnsignedUtility.unshift_signed_int(socket.getPort());
          IPAddressImplBase remote_address = 
            pool().transport().get_flyweight_address(socket.getInetAddress(), 
                                                     remote_port, 
                                                     (byte) 2);
          
         
          // Cleared on each pass because accept_complete only sets them.
          close_requested.value = false;
          accepting_changed.value = false;
          // A false result still lets this socket be handled below before the loop stops.
          if (!(finite_state_machine().accept_complete(accepting_changed, 
                                                       close_requested))) 
          {
            continue_accept_loop = false;
          }
          
          // now, were we asked to close or shutdown midway through the accept 
          // initiation?
          boolean accepting_to_be_closed = close_requested.value;
          if (accepting_to_be_closed) {
            // we no longer want this accepted socket, so close it
            close_accepted_socket(socket, false, local_address, remote_address);
          } else {
            // Socket options are applied before the handler sees the connection.
            pool().apply_connection_settings(socket, m_listener_settings);
            ConnectionHandler registered_handler = 
              m_handler.connection_accepted(local_address, remote_address);
            if (registered_handler != null) {
              // The new connection takes over the accepted socket, bound to the handler the listen
              // handler returned.
              TCPConnectionImpl adopted_connection = 
                new TCPConnectionImpl(pool(), registered_handler, local_address, remote_address, false, socket,  m_listener_settings);
            } else {
              // we no longer want this accepted socket, so close it
              close_accepted_socket(socket, true, local_address, remote_address);
            }
          }
          // The handler hears about the change to not accepting only when the loop ends because of
          // a disable.
          if (!continue_accept_loop) {
            if (accepting_changed.value) {
              m_handler.accepting_state_changed(false);
            }
          }
        } catch (SocketException socket_ex) {
          // a socket failure may be recovered by reincarnating the server socket
          accepting_changed.value = false;  // reset
          // Kept apart from close_requested so that a close arriving during reincarnation is
          // handled here.
          BooleanHolder local_close_requested = new BooleanHolder();
          
          // No attempts left, so the exception is treated as a real failure.
          if (reincarnations == 0) {
            socket_exception = socket_ex;
          } else { 
            // The state machine can refuse to reincarnate; the exception is then a real failure.
            if (!finite_state_machine().initiate_reincarnation(accepting_changed)) {
              socket_exception = socket_ex;
            } else {
              if (reincarnations > 0) {
                reincarnations--;
              }

              // if we were accepting, now we're not (nor closed)
              if (accepting_changed.value) {
                m_handler.accepting_state_changed(false);
                accepting_changed.value = false;
              }
              
              // The old socket is closed before a new one is built for the same local address and
              // settings.
              try {
                m_server_socket.close();
                m_server_socket = 
                  pool().create_server_socket(m_socket_factory, 
                                              m_local_address,  
                                              m_listener_settings);
                // reincarnate_complete decides whether accepting resumes and reports any disable
                // or close that arrived meanwhile.
                continue_accept_loop = 
                  finite_state_machine().reincarnate_complete(true, 
                                                              accepting_changed, 
                                                              local_close_requested);
                if (accepting_changed.value) {
                  m_handler.accepting_state_changed(false);
                } else if (local_close_requested.value) {
                  // A close request arrived during reincarnation, so this task closes the new
                  // socket, notifies the handler and unregisters the listener itself.
                  try {
                    m_server_socket.close();
                  } catch (Exception ex) {
                    // nothing to be done
                  }
                  m_handler.closed();
                  pool().unregister(TCPListenerImpl.this);
                }
              } catch (Exception recreate_server_ex) {
                // The state machine is still told that rebuilding failed; the original
                // SocketException is reported, not the rebuild error.
                continue_accept_loop = 
                  finite_state_machine().reincarnate_complete(false, 
                                                              accepting_changed, 
                                                              local_close_requested);
                socket_exception = socket_ex;
              }
            }
          }
        } catch (Exception ex) {
          // Any other exception is a failure straight away, with no reincarnation.
          socket_exception = ex;
        }

        // if we have a socket exception, then it's a real failure
        if (socket_exception != null) {
          // Shared failure path: mark the state, log, tell the handler and stop the loop.
          finite_state_machine().socket_failure();
          m_pool.transport().per_orb_state().log_message(104, 
                                                         (short) 16, 
                                                         EventMessages.LISTENER_ACCEPT_FAILED_MSG, 
                                                         socket_exception.getMessage());
          FailureData failure_data = 
            new FailureData(8, 
                            socket_exception, 
                            1230242758, 
                            ExceptionMessages.ACCEPT_FAILURE_MSG + socket_exception, 
                            false, 
                            0L);
          m_handler.failed(failure_data);
          continue_accept_loop = false; 
        }  
        // otherwise, keep rolling
      }    

      // Returns true on every path once the loop ends.
      return true;   // done
    }
    
    public final boolean is_reserved () {
      return true;
    }

    /**
     * When send_rejection is set, the rejection is logged and the configured message is written
     * before closing. A failed write is reported to the handler, but the socket is still closed,
     * and errors from close are ignored.
     */
    private void close_accepted_socket (Socket socket, 
                                        boolean send_rejection,
                                        IPAddress local_address,
                                        IPAddress remote_address) 
    {
      if (send_rejection) {
        m_pool.transport().per_orb_state().log_message(202, 
                                                       (short) 1, 
                                                       EventMessages.CONNECTION_REJECTED_MSG, 
                                                       local_address.literal(), 
                                                       remote_address.literal());
      
      
        byte[] rejection_message = m_listener_settings.connection_rejection_message();
        if (rejection_message != null && rejection_message.length > 0) {
          // Caps the write at CONNECTION_REJECTION_MESSAGE_MAX. For example, a 3000-byte message
          // sends only its first 1024 bytes, and a 200-byte one is sent whole.
          int write_size = rejection_message.length < CONNECTION_REJECTION_MESSAGE_MAX ?
            rejection_message.length : CONNECTION_REJECTION_MESSAGE_MAX;
          try {
            socket.getOutputStream().write(rejection_message, 0, write_size);
            socket.getOutputStream().flush();
          } catch (Exception ex) {
            FailureData failure_data = 
              new FailureData(8, 
                              ex, 
                              1230242781, 
                              ExceptionMessages.ACCEPT_FAILURE_MSG + ex, 
                              true, 
                              0L);
            m_handler.failed(failure_data);
          }
        }
      }

      try {
        socket.close();
      } catch (Exception ex) {
      } 
    }
  }

  /**
   * Carries out a close requested through closure_mechanics, on its own reserved thread.
   */
  private class CloseExecutorTask implements ExecutorTask {
    private boolean m_notify_handler_state;
    private boolean m_accepting_enabled;
    private boolean m_already_failed;

    CloseExecutorTask (boolean notify_handler_state, 
                       boolean accepting_enabled,
                       boolean already_failed) 
    {
      m_notify_handler_state = notify_handler_state;
      m_accepting_enabled = accepting_enabled;
      m_already_failed = already_failed;
    }

    /**
     * If m_accepting_enabled, the accept thread may be blocked, so a connection to the listener's
     * own port is made to unblock it. The accept loop then sees state 16, discards that socket and
     * notifies, and this task waits for it before closing the server socket.
     */
    public boolean execute () {
      if (m_notify_handler_state) {
        m_handler.accepting_state_changed(false);
      }

      try {
        if (m_accepting_enabled) {
          // connect to ourselves so the blocked accept() returns
          Socket dummy_connection = null;
          try {
            dummy_connection = 
              new Socket(InetAddress.getLocalHost(), m_server_socket.getLocalPort());
          } catch (Exception connect_ex) {
            // the close below makes the blocked accept() return instead
          }
          // If the self-connection failed, closing the server socket below makes accept() throw
          // instead, so there is nothing to wait for.
          if (dummy_connection != null) {
            finite_state_machine().await_close_completion();
          }
        }
        m_server_socket.close();
        m_handler.closed();
      } catch (Exception socket_ex) {
        try {
          m_server_socket.close();
        } catch (Exception close_ex) {
          // Nothing to do.
        }
        if (!(m_already_failed)) {
          finite_state_machine().socket_failure();
          m_pool.transport().per_orb_state().log_message(104, 
                                                         (short) 16, 
                                                         EventMessages.LISTENER_CLOSE_FAILED_MSG, 
                                                         socket_ex.getMessage());
          FailureData failure_data = 
            new FailureData(9, 
                            socket_ex, 
                            1230242759, 
                            ExceptionMessages.CLOSE_FAILURE_MSG + socket_ex, 
                            false, 
                            0L);
          m_handler.failed(failure_data);
        }    
      } finally {
        // Unregisters from the pool whether the close succeeded or failed.
        m_pool.unregister(TCPListenerImpl.this);
      }
      return true;
    }
    
    public final boolean is_reserved () {
      return true;
    }
  }

}
