/*
 * A TCP listener key that also carries the hash of only the HTTPS-relevant policies. Both equality
 * and the cached hash code combine the inherited key with that policy hash.
 */
package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;

public class HTTPSListenerKey extends TCPListenerKey
{
  protected HTTPSListenerKey(HTTPSPerORBState m_per_orb_state, IPAddress address, EffectivePolicySet policies)
  {
      super(m_per_orb_state, address, policies);
     
      // only the HTTPS relevant policies take part in the key
      java.util.Collection https_relevant_policies = 
        m_per_orb_state.https_policy_utility().TargetEffectivePolicySet(policies);
     
      m_httpsSpecificPoliciesHashCode = https_relevant_policies.hashCode();
     
     // This must run after m_httpsSpecificPoliciesHashCode is set. The result is cached, so
     // hashCode never recomputes it. With super.hashCode() 2 and policy hash 5, the result is
     // 31*(31*1+2)+5 = 1028.
     calculate_hashcode();
  }
  
 
  public String toString()
  {
      return "HTTPSListenerKey [" 
            + super.toString()
            + "policies_hash=" + m_httpsSpecificPoliciesHashCode 
            + "]" ;
  }
  
  
  public boolean equals(Object other) 
  {
      if (other == this) return true; 
      if (other == null ||
          !(other instanceof HTTPSListenerKey) ||
          !super.equals(other)) 
    {
      return false;
    }
    
    // Past the inherited check, only the policy hashes are compared, not the policy collections
    // themselves.
    return this.m_httpsSpecificPoliciesHashCode == 
                   ((HTTPSListenerKey)other).m_httpsSpecificPoliciesHashCode;
  }
  
 
  public int hashCode() 
  {
    return m_hashCode;
  }
  
  private void calculate_hashcode() 
  {
    int prime = 31;
    // Work out a nice hash code. 
    int result = 1;
    result = prime * result + super.hashCode();
    result = prime * result + m_httpsSpecificPoliciesHashCode;
    m_hashCode = result;
  }
  
  private int m_httpsSpecificPoliciesHashCode;
 
  private int m_hashCode;
}
