/*
 * Holds one load-balancing policy named by a string key, with hashing and equality based only on
 * that key. A reused probe object and a stored policy therefore compare equal whenever their keys
 * match. It reports the same type code the factory checks for, and copy() returns the same
 * instance because the policy is shared.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.ClientLoadBalancingPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class
ClientLoadBalancingPolicyImpl
    extends LocalObject
    implements ClientLoadBalancingPolicy, ClientPolicyBase
{
  private String m_key;

  /**
   * Leaves the key null, so set() must run before hashCode() or equals() are used.
   */
  ClientLoadBalancingPolicyImpl() {}

  ClientLoadBalancingPolicyImpl(String key) { set(key); }

  /**
   * The argument must implement ClientLoadBalancingPolicy, otherwise the cast throws
   * ClassCastException.
   */
  ClientLoadBalancingPolicyImpl(Object key) { set(((ClientLoadBalancingPolicy)key).key()); }

  //////////////////////////////////////////////////////////////////////
  // Object interface implementation                                  //
  //////////////////////////////////////////////////////////////////////

  public
  String toString()
  {
      return "ClientLoadBalancingPolicyImpl[key="+m_key+"]";
  }

  //
  // Hashes on the key for policy lookups
  //
  public
  int hashCode()
  {
      return m_key.hashCode();
  }

  //
  // Compares on the key for policy lookups
  //
  public
  boolean equals(Object other)
  {
      boolean result = false;

      // Any ClientLoadBalancingPolicy implementation with an equal key matches, not only instances
      // of this class.
      if (other != null && other instanceof ClientLoadBalancingPolicy)
      {
          if (other == this)
          {
              result = true;
          }
          else
          {
              ClientLoadBalancingPolicy derived_other =
                  (ClientLoadBalancingPolicy)other;
              result = m_key.equals(derived_other.key());
          }
      }

      return result;
  }

  //////////////////////////////////////////////////////////////////////
  // ClientLoadBalancingPolicy interface implementation               //
  //////////////////////////////////////////////////////////////////////

  public String key() { return m_key; }

  //////////////////////////////////////////////////////////////////////
  // Policy interface implementation                                  //
  //////////////////////////////////////////////////////////////////////

  public
  boolean client_binding_compatible()
  {
      return false;
  }

  public
  boolean requires_client_binding_support()
  {
      return false;
  }

  public
  boolean transport_compatible()
  {
      return true;
  }

  //////////////////////////////////////////////////////////////////////
  // ClientPolicyBase interface implementation                        //
  //////////////////////////////////////////////////////////////////////

  public
  int policy_type()
  {
      return 1230266235;
  }

  public
  Policy copy()
  {
      // Returns itself instead of a new object, so copies share one instance with every other
      // holder of this key.
      return this;
  }

  public
  void destroy()
  {
  }

  //////////////////////////////////////////////////////////////////////
  // ClientLoadBalancingPolicyImpl implementation                     //
  //////////////////////////////////////////////////////////////////////

  protected
  void set(String key)
  {
      // Interning makes equal keys share one String instance; a null key throws
      // NullPointerException here.
      m_key = key.intern();
  }
}
