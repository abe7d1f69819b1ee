package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.EventMessages;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;

import org.omg.CORBA.LocalObject;

/**
  *  TCP Implementation of the ListenHandler interface
  *  <p>
  *  This class is the common superclass of the TCP protocol listeners.
  *  Accepting is driven by a state machine that holds a connection
  *  permit obtained from the server connection manager.
  */
public abstract class TCPListener
extends LocalObject
implements ListenHandler, ProtocolListener
{
  public TCPListener ()
  {
  }

  public TCPListener (
                      PerORBState per_orb_state,
                      TransportInterceptorManager transport_interceptor_manager,
                      EffectivePolicySet policies
                     )
  {
    m_policies = policies;

    m_per_orb_state = per_orb_state;

    m_transport_interceptor_manager = transport_interceptor_manager;
  }

  //---- prologue------------------------------------------------------------

  public String toString ()
  {
    return new StringBuffer ()
      .append ("Listener[atli_listener=").append (m_atli_listener)
      .append ("]")
      .toString ()
    ;
  }

  // locking --------------------------------------------------

  final Object mutex ()
  {
    return ( Object)this;
  }

  // non-public interface - ATLI initialization ---------------------------------

  public void set_listener (Listener atli_listener)
  {
    m_atli_listener = atli_listener;
    // Must be called before any callback or state method, because it creates the state machine
    // they delegate to.
    m_listen_address = IPAddressHelper.narrow (m_atli_listener.local_address ());

    m_finite_state_machine = new FiniteStateMachine ();

    m_per_orb_state.log_message 
    (
      200, 
      (short) 2, 
      EventMessages.LISTENER_CREATED_MSG,
      m_listen_address.toString ()
    );
  }

  // ATLI listener callback interface ---------------------------------
  //
  //     These interface modules redirect to the state machine: 
  //     details of state management are in FiniteStateMachine below.
  //

  //
  //  connection_accepted 
  //
  //     hands accepted connections off to a transport interceptor.
  //
  public ConnectionHandler connection_accepted
  (
    Address local_address, 
    Address remote_address
  )
  {
    return m_finite_state_machine.connection_accepted (local_address, remote_address);
  }

  //
  //  accepting_state_changed
  //
  //     the ATLI listener has enabled or disabled accepting.
  //
  public void accepting_state_changed (boolean enabled)
  {
    m_finite_state_machine.accepting_state_changed (enabled);
  }

  //
  //  failed
  //
  //     an accept operation has failed.
  //
  public void failed (FailureData data)
  {
    m_finite_state_machine.failed (data);
  }

  //
  // closed
  //
  public void closed ()
  {
    m_finite_state_machine.closed ();
  }

  // PerOrbServerConnectionManager callback interface ------------------------
  //
  //     These interface modules redirect to the state machine: 
  //     details of state management are below.
  //

  //
  //  connection_allowed
  //
  public boolean connection_allowed ()
  {
    return m_finite_state_machine.connection_allowed ();
  }

  public void start_listening ()
  {
    m_finite_state_machine.start_listening ();
  }

  // disable connections
  public void stop_listening ()
  {
    m_finite_state_machine.stop_listening ();
  }

  // shuts the listener down

  public void shutdown ()
  {
    m_finite_state_machine.shutdown ();
  }

  // protocol-specific ATLI access

  public Listener atli_listener ()
  {
    return m_atli_listener;
  }

  // non-public interface - ATLI initialization ---------------------------------

  public void atli_listener_settings (ListenerSettings listener_settings)
  {
    m_atli_listener_settings = listener_settings;
  }

  // transport interceptor creation -----------------------------------------

  protected abstract Object create_transport_interceptor_key 
  (
    IPAddress remote_address, 
    EffectivePolicySet effective_policy_set
  );

  protected abstract TransportInterceptor create_transport_interceptor
  (
    Object key, 
    EffectivePolicySet effective_policy_set, 
    ConnectionSettings connection_settings, 
    TransportInterceptorManager transport_interceptor_manager
  );

  /**
   * The key is built from the remote address and listener policies, and the interceptor is
   * registered under it before the connection manager hears of the connection.
   */
  protected final ConnectionHandler hand_off_to_transport_interceptor
  (
    Address local_address, 
    Address remote_address
  )
  {    
    // encapsulate an Object key that will allow us to locate transport 
    // interceptors that are compatible with the real remote address
    // and the policies.
    //
    Object key = create_transport_interceptor_key 
    (
      IPAddressHelper.narrow (remote_address), 
      m_policies
    );

    TransportInterceptor transport_interceptor =
      create_transport_interceptor (
                                    key, 
                                    m_policies, 
                                    m_atli_listener_settings, 
                                    m_transport_interceptor_manager
                                   );

    // register this instance in the map
    m_transport_interceptor_manager.register_interceptor
    (
      key, transport_interceptor
    );

    // report the new connection to the server connection manager
    //
    m_per_orb_state.server_connection_manager ().connection_created
    (
      transport_interceptor
    );
  
    // protocol creation from other side of hand off
    return transport_interceptor.connection_handler ();
  }

  // listener state------------------------------------------------------
  //
  // the listener state is lock protected.
  //
  //  a listener starts in INITIAL, and ends in SHUTDOWN.
  //
  interface ListenerState 
  {
    public static final byte INITIAL = 0;
      public static final byte PAUSED_WITH_PERMIT = 1;
      public static final byte AWAITING_PERMIT = 2;
      public static final byte ENABLE_PENDING = 3;
      public static final byte LISTENING = 4;
      public static final byte DISABLE_PENDING = 5;
      public static final byte DISABLE_AND_LISTEN_PENDING = 6;
      public static final byte SHUTDOWN = 0x7;
  }

  // tracks the listener state and its connection permit
  protected class FiniteStateMachine
  {
    FiniteStateMachine () {}

    // -- Object contract ----------------------------------------------

    public String toString ()
    {
      return new StringBuffer ()
        .append ("FiniteStateMachine[state=").append (m_listener_state)
        .append ("]")
        .append (hashCode ())
        .toString ()
      ;
    }

    /**
      * a new connection has been accepted by the listener
      * <p>
      *   calls out to the PerOrbServerConnectionManager.
      *
      */
    public ConnectionHandler connection_accepted
    (
      Address local_address, 
      Address remote_address
    )
    {
      // set by block, and read after exit from block
      boolean ok_to_connect = false;
      boolean disabled = false;

      // lock thread state
      synchronized ( mutex ())
      {
        switch (m_listener_state)
        {
          case ListenerState.ENABLE_PENDING :
          case ListenerState.LISTENING     :
          {
            ok_to_connect = true;

            // The connection that is accepted now is still handed off; only later accepts are
            // stopped until a new permit arrives.
            if 
            ( 
              !m_per_orb_state.server_connection_manager ().ok_to_connect_now ()
            )
            {
              m_listener_state = ListenerState.DISABLE_PENDING;
              disabled = true;

              // ask to be called back when the next connection
              // is allowed.
              // 
              m_per_orb_state.server_connection_manager ().callback_when_connection_allowed (TCPListener.this);
            }
            break;
          }
          case ListenerState.DISABLE_PENDING :
          case ListenerState.DISABLE_AND_LISTEN_PENDING :
          {
            // The result is ignored here; a connection already accepted while disabling is still
            // handed off.
            m_per_orb_state.server_connection_manager ()
              .ok_to_connect_now ()
            ;
            ok_to_connect = true;
            break;
          }
        default :
          // unexpected call ignored
          unexpected_listener_state (m_listener_state);
        }
      }

      if (disabled)
      {
        // stop accepting until a connection is allowed again
        //
        m_atli_listener.accepting_enabled (false);
      }

      ConnectionHandler handler = null;
      if (ok_to_connect)
      {
        m_per_orb_state.log_message 
        (
          203, 
          (short) 1, 
          EventMessages.CONNECTION_ACCEPTED_MSG,
          local_address.toString (), remote_address.toString ()
        );

        handler = hand_off_to_transport_interceptor (local_address, remote_address);
      }
      return handler;
    }

    /**
     * the associated listener has been enabled/disabled
     * asynchronously to normal data processing.
     */
    void accepting_state_changed (boolean enabled)
    {
      // set by block, and read after exit from block
      boolean enabled_local = false;
      boolean need_permit = false;

      synchronized ( mutex ())
      {
        if (enabled)
        {
          switch (m_listener_state)
          {
            case ListenerState.AWAITING_PERMIT :
            case ListenerState.DISABLE_PENDING :
            case ListenerState.DISABLE_AND_LISTEN_PENDING :
            case ListenerState.SHUTDOWN :
            {
              break;
            }
            case ListenerState.ENABLE_PENDING :
            {
              m_listener_state = ListenerState.LISTENING;

              break;
            }
            default :
            {
              unexpected_listener_state (m_listener_state);
              break;
            }
          }
        }
        else
        {
          switch (m_listener_state)
          {
            case ListenerState.ENABLE_PENDING :
            case ListenerState.SHUTDOWN :
            {
              break;
            }
            case ListenerState.DISABLE_PENDING :
            {
              m_listener_state = ListenerState.DISABLE_PENDING;
              break;
            }
            case ListenerState.DISABLE_AND_LISTEN_PENDING :
            {
              // The disable finished while a restart was pending, so the listener now waits for a
              // fresh permit.
              m_listener_state = ListenerState.AWAITING_PERMIT;
              need_permit = true;
              break;
            }
            default :
            {
              unexpected_listener_state (m_listener_state);
              break;
            }
          }
        }
      }

      if (need_permit)
      {
        m_per_orb_state.server_connection_manager ()
        .callback_when_connection_allowed (TCPListener.this)
        ;
      }

      if (enabled_local)
      { 
        m_atli_listener.accepting_enabled (true); 
      }
    }

    // server-side socket error on accept operation.
    //
    //  this causes removal of the listener if it
    //  is unrecoverable.
    //
    void failed (FailureData data)
    {
      m_per_orb_state.log_message 
      (
        13, 
        (short) 32, 
        EventMessages.ACCEPT_ERROR_MSG,
        data.reason,
        m_listen_address.toString ()
      );

      // Recoverable accept failures are only logged; the listener keeps its state.
      if (!data.recoverable)
      {
        shutdown ();
      }
    }

    // the listener has been closed: move to SHUTDOWN and release
    // any permit held.

    void closed ()
    {
      boolean protocol_listener_in_use = false;

      // lock thread state
      synchronized ( mutex ())
      {
        // in these states a permit is held.
        //
        if
        (
          (m_listener_state == ListenerState.LISTENING)
        ||
          (m_listener_state == ListenerState.PAUSED_WITH_PERMIT)
        ||
          (m_listener_state == ListenerState.ENABLE_PENDING)
        )
        {
          protocol_listener_in_use = true;
        }

        // Set the state first, so that this completes before the permit
        // is released.
        //
        m_listener_state = ListenerState.SHUTDOWN;
      }

      // release the permit held by this listener
      //
      if (protocol_listener_in_use)
      {
        m_per_orb_state.server_connection_manager ()
        .connection_permit_unused ()
        ;
      }
    }

    // --- callbacks from the PerOrbServerConnectionManager directly ----

    /**
      * a connection permit has become available for this listener
      */
    boolean connection_allowed ()
    {
      // whether the permit was taken
      boolean success = false;

      // readers of this state always protect it.
      boolean need_notify = false;

      // lock thread state
      synchronized ( mutex ())
      {
        switch (m_listener_state)
        {
          // A permit offered before start_listening is kept, and the first start_listening then
          // enables accepting without asking again.
          case ListenerState.INITIAL :
          {
            // hold the permit until listening starts
            m_listener_state = ListenerState.PAUSED_WITH_PERMIT;

            success = true;
            break;
          }
          // Entered from AWAITING_PERMIT, or from DISABLE_PENDING after connection_accepted asked
          // for a callback.
          case ListenerState.AWAITING_PERMIT :
          case ListenerState.DISABLE_PENDING :
          {
            // re-enable accepting with the new permit
            m_listener_state = ListenerState.ENABLE_PENDING;

            need_notify = true;
            success = true;
            break;
          }

          default :
          {
            unexpected_listener_state (m_listener_state);
            break;
          }
        }
      }

      // notify outside the lock
      //
      if (need_notify)
      { 
        m_atli_listener.accepting_enabled (true);
      }

      return success;
    }

    /**
      * opens the listener
      * <p>
      *   Without a permit, a permit is requested first; with one,
      *   accepting is enabled.
      */
    void start_listening ()
    {
      boolean no_permit = false;
      boolean need_notify = false; // needs notify

      // lock thread state
      synchronized ( mutex ())
      {
        switch (m_listener_state)
        {
          // With no permit, asks the connection manager for a callback; connection_allowed then
          // moves the listener to ENABLE_PENDING.
          case ListenerState.INITIAL :
          {
            // first call
            m_listener_state = ListenerState.AWAITING_PERMIT;
            
            no_permit = true;
            break;
          }
          case ListenerState.PAUSED_WITH_PERMIT :
          {
            m_listener_state = ListenerState.ENABLE_PENDING;
            need_notify = true;
            break;
          }
          case ListenerState.DISABLE_PENDING :
          {
            m_listener_state = ListenerState.DISABLE_AND_LISTEN_PENDING;
            need_notify = true;
            break;
          }

          default :
          {
            unexpected_listener_state (m_listener_state);
            break;
          }
        }
      }

      // outside of the protection of the above, process
      if (no_permit)
      {
        m_per_orb_state.server_connection_manager ()
        .callback_when_connection_allowed (TCPListener.this)
        ;
      }
      else if (need_notify)
      {
        m_atli_listener.accepting_enabled (true);
      }
      // else success.
    }

    /**
      * stops the listener from accepting connections
      * <p>
      *  post-state : DISABLE_PENDING, or INITIAL while no permit was held
      *
      */
    void stop_listening ()
    {
      boolean notify = false;

      // lock thread state
      synchronized ( mutex ())
      {
        switch (m_listener_state)
        {
          case ListenerState.AWAITING_PERMIT :
          {
            // a later permit is then held without enabling accepting
            m_listener_state = ListenerState.INITIAL;

            break;
          }
          case ListenerState.ENABLE_PENDING :
          case ListenerState.LISTENING :
          {
            m_listener_state = ListenerState.DISABLE_PENDING;

            // disable accepting and release the permit
            notify = true;

            break;
          }
          case ListenerState.DISABLE_AND_LISTEN_PENDING :
          {
            m_listener_state = ListenerState.DISABLE_PENDING;
            break;
          }
          case ListenerState.INITIAL :
          default :
          {
            unexpected_listener_state (m_listener_state);
            break;
          }
        }
      }
      if (notify)
      {
        m_atli_listener.accepting_enabled (false);

        m_per_orb_state.server_connection_manager ()
        .connection_permit_unused ()
        ;
      }
    }

    // shuts the listener down, releases any permit held and closes
    // the ATLI listener.
    //
    void shutdown ()
    {
      boolean protocol_listener_in_use = false;
      // lock thread state
      synchronized ( mutex ())
      {
        // in these states a permit is held.
        //
        if
        (
          (m_listener_state == ListenerState.LISTENING)
        ||
          (m_listener_state == ListenerState.PAUSED_WITH_PERMIT)
        ||
          (m_listener_state == ListenerState.ENABLE_PENDING)
        )
        {
          protocol_listener_in_use = true;
        }

        // Set the state first, so that this completes before the permit
        // is released.
        //
        m_listener_state = ListenerState.SHUTDOWN;
      }

      // outside of the protection of the above, process
      if (protocol_listener_in_use)
      {
        m_per_orb_state.server_connection_manager ()
        .connection_permit_unused ()
        ;
      }

      // destroy the listener resource. 

      m_atli_listener.close ();

      m_per_orb_state.log_message 
      (
        201, 
        (short) 2, 
        EventMessages.LISTENER_DESTROYED_MSG,
        m_listen_address.toString ()
      );
    }

    // -- private -----------------------------------------------------

    private byte m_listener_state = ListenerState.INITIAL;

    private final void unexpected_listener_state (byte state)
    {
    }
  }

  // internal state
  private PerORBState                         m_per_orb_state;
  private Listener                            m_atli_listener;
  private ListenerSettings                    m_atli_listener_settings;
  private IPAddress                           m_listen_address;
  private EffectivePolicySet                  m_policies;
  private FiniteStateMachine                  m_finite_state_machine; // set during: set_listener
  private TransportInterceptorManager         m_transport_interceptor_manager;
}
