package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettingsHolder;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.EventMessages;
import com.gallerel.corba.atli_protocol.ProtocolListener;

import java.util.List;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TRANSIENT;

public abstract class ServiceEndpointManager extends com.gallerel.corba.atli_protocol.ServiceEndpointManager
{
 // ---------------------- constructor --------------------------------

  public ServiceEndpointManager (PerORBState per_orb_state)
  {
    m_per_orb_state = per_orb_state;
    // The range is max minus min, so max itself is never chosen; with min 4000 and max 4010 the
    // range is 10 and random ports fall in 4000..4009. A range of 0 turns off random allocation.
    m_port_allocation_range = this.m_per_orb_state.port_range_max() - this.m_per_orb_state.port_range_min ();
  }

  // ###### interface with IT_IOR endpoint management #######################

  public IPAddrSpecificationList get_addr_specification_list
  (
    String endpoint_name,
    EffectivePolicySet effective_policy_set
  )
  {
    return new IPAddrSpecificationList
    (
      m_per_orb_state.configuration (),
      effective_policy_set,
      m_per_orb_state.transport (),
      endpoint_name,
      m_per_orb_state.local_hostname (),
      !m_per_orb_state.publish_hostname ()
    );
  }

  public short listen_to
  (
    EffectivePolicySet effective_policy_set,
    IPAddrSpecification listen_specf
  )
  {
    // the port requested by the specification
    short port = listen_specf.get_port ();

    short selected_port = 0;
    // Each interface in the listen list may resolve to several addresses; a listener is made for
    // each address.
    for (String iface : (List<String>)listen_specf.get_listen_list ())
    {
      IPAddress[] addresses;
      try
      {
        addresses =
          m_per_orb_state.transport ().name_to_addresses
          (
            iface,
            port,
            (byte) 2,
            null,
            UTCUtility.INFINITE_TIME
          );

        // report the requested port unless a listener reports another one
        selected_port = port;
      }
      catch (Failure f)
      {
        m_per_orb_state.log_message
        (
          102,
          (short) 32,
          EventMessages.HOST_LOOKUP_FAILED_MSG,
          iface,
          f.data.reason
        );

        // One unresolvable interface aborts the whole call, even if listeners were already created
        // for earlier interfaces.
        throw new TRANSIENT (f.data.minor_code, CompletionStatus.COMPLETED_NO);
      }

      for (int ix = 0; ix < addresses.length; ix++)
      {
        // report the port of the last listener created
        selected_port = create_listener
        (
          effective_policy_set,
          addresses [ix]
        ).port ();
      }
    }

    // Returns 0 if the listen list is empty.
    return selected_port;
  }

  protected abstract TCPListenerKey create_protocol_listener_key
  (
    IPAddress listen_on_address, 
    EffectivePolicySet effective_policy_set
  );
  protected abstract ProtocolListener create_protocol_listener
  (
    TCPListenerKey listener_key, 
    EffectivePolicySet effective_policy_set
  );

  protected final IPAddress create_listener
  (
    EffectivePolicySet effective_policy_set,
    IPAddress listen_on_address
  )
  {
    IPAddress actual_address = null;

    Listener listener = null;

    TCPListenerKey key;
    key = create_protocol_listener_key (listen_on_address, effective_policy_set);

    // lock this endpoint manager
    synchronized ( this)
    {
      // locate the desired binding
      //
      ProtocolListener protocol_listener;
      protocol_listener = find_protocol_listener (key);
      // An existing compatible listener is reused, and its actual bound address is reported rather
      // than the requested one.
      if (protocol_listener != null)
      {
        actual_address = 
          IPAddressHelper.narrow 
          (
            protocol_listener.atli_listener ().local_address ()
          );
      }
      else
      {
        // construct a protocol listener, which is handed to the
        // ATLI listener upon construction.
        //
        protocol_listener = create_protocol_listener (key, effective_policy_set);

        // allocate data used in allocation processing
        ListenerSettingsHolder holder = new ListenerSettingsHolder ();
        IPAddress bind_address = null;

        try
        {
          bind_address = listen_on_address;

          // Port 0 asks for any port; a configured range replaces it with a random port in that
          // range, otherwise the transport picks one.
          if (bind_address.port () == 0)
          {
            short random_port = get_next_random_port ();

            if (random_port != 0)
            {
              // an IP address with a non-zero port will selective bind
              bind_address = 
                m_per_orb_state.transport ().octets_to_address
                (
                  bind_address.node_octets (), 
                  random_port, 
                  (byte) 2
                );
            }
          }

          // finally actually create the listener ...
          listener = key.pool_adapter ().create_listener 
          (
            effective_policy_set,
            (TCPListener)protocol_listener, 
            bind_address, 
            m_per_orb_state.tcp_settings (),
            holder
          );

          // ... register the returned settings with the protocol
          // layer control information
          //
          protocol_listener.atli_listener_settings (holder.value);

          // record actual bound address
          actual_address = IPAddressHelper.narrow (listener.local_address ());
        } 
        catch  (Failure f)
        {
          // an allocation on a specific port is never repeated
          if (listen_on_address.port () != 0)
          {
            m_per_orb_state.log_message 
            (
              15, 
              (short) 32, 
              EventMessages.LISTENER_CREATE_ERROR_MSG, 
              f.data.reason,
              bind_address.toString ()
            );
            throw new TRANSIENT
            (
              f.data.minor_code, 
              CompletionStatus.COMPLETED_NO
            );
          }

          // we retry repeatedly a port chosen from a range,
          // and obey limits to prevent locking into an infinite loop.
          //
          int allocations = 0;
          for (;;)
          {
            short random_port = get_next_random_port ();

            if (random_port != 0)
            {
              // an IP address with a non-zero port will selective bind
              bind_address = 
                m_per_orb_state.transport ().octets_to_address
                (
                  listen_on_address.node_octets (), 
                  random_port, 
                  (byte) 2
                );
            }
            allocations = allocations + 1;

            try
            {
              // finally actually create the listener ...
              listener = key.pool_adapter ().create_listener 
              (
                effective_policy_set,
                (TCPListener)protocol_listener, 
                bind_address, 
                m_per_orb_state.tcp_settings (),
                holder
              );

              // ... register the returned settings with the protocol
              // layer control information
              //
              protocol_listener.atli_listener_settings (holder.value);

              // record actual bound address
              actual_address = IPAddressHelper.narrow (listener.local_address ());
              break;
            } 
            catch  (Failure retry_failure)
            {
              // Gives up after one more attempt than the range size, so a full range is tried
              // about range+1 times at random; ports may repeat and some may never be tried. With
              // a range of 0 every attempt reuses the same bind address, so this throws on the
              // first retry failure.
              if (allocations > m_port_allocation_range)
              {
                m_per_orb_state.log_message 
                (
                  15, 
                  (short) 32, 
                  EventMessages.LISTENER_CREATE_ERROR_MSG, 
                  retry_failure.data.reason,
                  bind_address.toString ()
                );

                throw new TRANSIENT
                (
                  retry_failure.data.minor_code, 
            CompletionStatus.COMPLETED_NO
                );
              }
            }
          }
        }

        // start listening unless the endpoint is holding
        //
        if (endpoint_state () != EndpointState.holding)
        {
          protocol_listener.start_listening ();
        }

        m_per_orb_state.log_message 
        (
          200, 
          (short) 2, 
          EventMessages.LISTENER_CREATED_MSG,
          actual_address.toString ()
        );

        // admit to listener management by the service endpoint manager
        // under the actually bound address
        //
        key.set_address (actual_address);

        register_protocol_listener (key, protocol_listener);
      }
    }
    return actual_address;
  }

  // internals -------------------------------------------------------

  // assigns a random port from the allocation range, or 0 if there
  // is no range.
  //
  private final short get_next_random_port ()
  {
    short random_value = 0;

    if (m_port_allocation_range != 0)
    {
      // Math.random() is in [0,1), so the product stays below the range and the int cast
      // truncates; e.g. 4000 + 0.73 * 10 = 4007.3 gives 4007. The short cast wraps ports above
      // 32767 to negative values.
      random_value = (short)(int)(m_per_orb_state.port_range_min () + Math.random () * m_port_allocation_range);
    }
    return random_value;
  }

  // internal state -------------------------------------------------------

  private final int         m_port_allocation_range;

  private PerORBState m_per_orb_state;
}
