/*
 * Builds client load-balancing policies from a string value, returning one shared policy object
 * per distinct key. get_policy accepts only a single policy type code, extracts a string from the
 * Any and looks it up in a FlyweightMap. The map is constructed with this factory, whose create()
 * builds a policy from a lookup key. One mutable key object is reused for every lookup, under a
 * lock on the table.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

class
ClientLoadBalancingPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
  private FlyweightMap m_policy_table;
  /**
   * Probe object whose key is overwritten before each lookup, so it must only be touched while
   * holding the table lock.
   */
  private ClientLoadBalancingPolicyImpl m_policy_key;

  ClientLoadBalancingPolicyFactoryImpl()
  {
      m_policy_table = new FlyweightMap(this);
      m_policy_key = new ClientLoadBalancingPolicyImpl();
  }

  //////////////////////////////////////////////////////////////////////
  // Object interface implementation                                  //
  //////////////////////////////////////////////////////////////////////

  public
  String toString()
  {
      return "ClientLoadBalancingPolicyFactoryImpl";
  }

  //////////////////////////////////////////////////////////////////////
  // PolicyFactory interface implementation                           //
  //////////////////////////////////////////////////////////////////////

  public
  Policy get_policy(int type, Any value)
      throws PolicyError
  {
      Policy policy = null;

      if (type == 1230266235)
      {
          String key;

          try
          {
              // An Any that does not hold a string fails here and is reported as BAD_POLICY_TYPE
              // rather than as the raw system exception.
              key = value.extract_string();
          }
          catch (SystemException exception)
          {
              throw new PolicyError(BAD_POLICY_TYPE.value);
          }

          // The shared lookup key is reused, so guard it with the table
          synchronized (m_policy_table)
          {
              m_policy_key.set(key);
              policy = (ClientLoadBalancingPolicyImpl) m_policy_table.get(m_policy_key);
          }
      }
      else
          throw new PolicyError(BAD_POLICY.value);

      return policy;
  }

  public
  Policy default_policy(int type, Configuration configuration, ORB orb)
  {
      // No default load-balancing policy is provided for any type.
      return null;
  }

  //////////////////////////////////////////////////////////////////////
  // FlyweightFactory interface implementation                        //
  //////////////////////////////////////////////////////////////////////

  public
  Object create(Object key)
  {
      // The key arrives as the shared probe, so the new policy copies its key string instead of
      // keeping the probe itself.
      return new ClientLoadBalancingPolicyImpl(key);
  }
}
