/*
 * Builds a lookup key for transport interceptors from a remote address, a pool adapter and the
 * effective client policies. The hash code is computed once in the constructor and mixes in each
 * client policy whose transport_compatible is false, so keys carrying such policies hash apart
 * from plain ones. equals requires equal stored hashes, the same remote address object and equal
 * pool adapters, while hashCode returns the stored value, keeping the two consistent for use in
 * hash maps.
 */
package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBaseHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Policy;

/**
 * TCP-specific transport interceptor key.
 * <p>
 * Client policies that are not transport compatible prevent transport
 * interceptor sharing.
 */
public class TransportInterceptorKey
{
  public TransportInterceptorKey (
                          // for PoolAdapter resolution
                          PerORBState per_orb_state, 

                          IPAddress remote_address,
                          PoolAdapter pool_adapter, 
                          EffectivePolicySet effective_policy_set
                         )
  {
    m_remote_address = remote_address;

    // A null pool adapter is resolved from the per-ORB state using the policy set.
    if (pool_adapter != null)
    {
      // re-use the given adapter
      m_pool_adapter = pool_adapter;
    }
    else
    {
      m_pool_adapter = 
        per_orb_state.retrieve_pool_adapter (effective_policy_set);
    }
    // combines the remote address and the pool adapter
    m_hashcode = m_remote_address.hashCode () +
                 m_pool_adapter.hashCode ()
    ;

    Policy [] policies = effective_policy_set.all_policies ();    
    for (int ix = 0; ix < policies.length; ix++)
    {
      try
      {
        // A policy of another kind makes narrow throw BAD_PARAM, which the catch below skips, so
        // only client policies are examined.
        ClientPolicyBase policy = 
          ClientPolicyBaseHelper.narrow (policies [ix])
        ;

        if (policy != null)
        {
          // Each incompatible policy folds in as hashcode += policy hash + (hashcode << 8); for
          // example, hashcode 1 and policy hash 5 give 1 + 5 + 256 = 262, with int overflow
          // wrapping silently.
          if (policy.transport_compatible () == false)
          {
            // incompatible 
            m_hashcode += (policy.hashCode () + (m_hashcode << 8));
          }
        }
      }
      catch  (BAD_PARAM bp)
      {
        // narrow failure: logically skip
      }
    }
  }

  // -- Object contract -------------------------------------------------

  public String toString ()
  {
    return new StringBuffer ()
      .append ("TransportInterceptorKey[remote_address=")
      .append (m_remote_address)
      .append (",") 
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
          obj instanceof TransportInterceptorKey
        &&
         compatible ((TransportInterceptorKey)obj)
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

  // -- support ------------------------------------------------

  // remote addresses are compared by reference
  private final boolean compatible (TransportInterceptorKey key)
  {
    // Comparing the stored hashes first rejects most mismatches cheaply, and also keeps apart keys
    // whose incompatible policies added different amounts.
    if
    (m_hashcode == key.m_hashcode)
    {
      if ((m_remote_address == key.m_remote_address))
      {
        if (m_pool_adapter.equals (key.m_pool_adapter))
        return true;
      }
    }
    return false;
  }

  private IPAddress                   m_remote_address;
  private PoolAdapter                  m_pool_adapter;
  private int                          m_hashcode;
}
