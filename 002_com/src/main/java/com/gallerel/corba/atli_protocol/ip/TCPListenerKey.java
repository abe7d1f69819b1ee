package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Policy.ServerPolicyBase;
import com.gallerel.corba.IT_Policy.ServerPolicyBaseHelper;

import java.util.Arrays;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Policy;

/**
  * TCP-specific ListenerKey
  *
  * This key is used by the endpoint manager to find an existing
  * listener compatible with a requested address, pool adapter and
  * endpoint policies.
  */
public class TCPListenerKey
{
  // the hashcode is set up as a side-effect of construction.
  //
  public TCPListenerKey (
                         PerORBState per_orb_state,
                         IPAddress local_address,
                         EffectivePolicySet effective_policy_set
                        )
  {
    m_address = local_address;
    m_pool_adapter = per_orb_state.retrieve_pool_adapter (effective_policy_set);

    m_hashcode = m_pool_adapter.hashCode ();      
    // Mixes each part by adding it to the running hash shifted left 8 bits; overflow wraps
    // silently, as int arithmetic does in Java.
    m_hashcode += (m_address.protocol ()) + (m_hashcode << 8);

    for 
    (
      int ix = 0; 
      ix < m_address.node_octets ().length; 
      ix++
    )
    {
      m_hashcode += m_address.node_octets () [ix] + (m_hashcode << 8);
    }

    Policy [] policies = effective_policy_set.all_policies ();    

// check the policies, and add any that are incompatible 

    for (int ix = 0; ix < policies.length; ix++)
    {
      try
      {
        ServerPolicyBase policy = ServerPolicyBaseHelper.narrow (policies [ix]);

        // Only endpoint-incompatible server policies change the hash, so keys with such policies
        // stop matching and do not share a listener.
        if (policy != null)
        {
          if (policy.endpoint_compatible () == false)
          {
            m_hashcode += (policy.hashCode () + (m_hashcode << 8));
          }
        }
      }
      catch  (BAD_PARAM bp)
      {
        //narrow failed: logically skip
      }
    }
  }

  // -- Object contract -------------------------------------------------

  public String toString ()
  {
    return new StringBuffer ()
      .append ("TCPListenerKey[address=").append (m_address).append (",") 
      .append ("pool_adapter=").append (m_pool_adapter)
      .append ("]")
      .toString ()
    ;
  }

  public boolean equals (Object obj)
  {
    return
      (obj == this) ||
      (
        (obj != null) &&
        (
          (obj instanceof TCPListenerKey)
        &&
          compatible ((TCPListenerKey)obj)
        )
      )
    ;
  }

  public int hashCode ()
  {
    return m_hashcode;
  }

  // -- TCP-specific additions -----------------------------------

  public PoolAdapter pool_adapter ()
  {
    return m_pool_adapter;
  }

  // replaces the address, e.g. with the address actually bound.
  //
  public void set_address (IPAddress local_address)
  {
    // The hash is not recomputed here; it depends only on the address protocol and node octets,
    // not the port, so changing just the port keeps it valid.
    m_address = local_address;
  }

  // -- support ----------------------------------------------------

  private boolean compatible (TCPListenerKey key)
  {
    // Port 0 or an any-node address acts as a wildcard, but the hashes must still be equal, so the
    // pool adapter, protocol, node octets and incompatible policies must all line up.
    boolean comp = 
      (m_address.is_ip_v6 () == key.m_address.is_ip_v6 ()) &&
      (m_address.protocol () == key.m_address.protocol ()) &&
      (
        (m_address.port () == 0) || // any
        (key.m_address.port () == 0) || // any
        (m_address.port () == key.m_address.port ())
      ) &&
      (
        (m_address.is_node_any ()) || // any
        (key.m_address.is_node_any ()) || // any
        (
          Arrays.equals
          (
            m_address.node_octets (), 
            key.m_address.node_octets ()
          )
        )
      )
      &&
          (m_hashcode == key.m_hashcode)
    ;

    return comp;
  }

  // -- internal state -----------------------------------------------

  private IPAddress m_address;
  private PoolAdapter m_pool_adapter;
  private int m_hashcode;
}
