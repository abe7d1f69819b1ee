/*
 * An immutable pair of policy type and policy value, used as the lookup key in the policy
 * flyweight tables. Two keys are equal exactly when both fields match.
 */
package com.gallerel.corba.ots;

public class OTSPolicyKey {

    public OTSPolicyKey(int policy_type, short policy_value)
    {
        m_policy_type= policy_type;
        m_policy_value = policy_value;
    }
  
    public int hashCode()
    {
        // Type times ten plus value; for example, (46, 2) gives 462. Different pairs can share a
        // hash, such as (55, 10) and (56, 0), and equals tells them apart.
        return m_policy_type*10 + (int)m_policy_value;
    }
  
    public boolean equals(Object param)
    {
        boolean ret = false;
        if (param!= null && param instanceof OTSPolicyKey) {
            if(param== this) {
                ret = true;
            } else {
                OTSPolicyKey t = (OTSPolicyKey)param;
                ret = (m_policy_type == t.policy_type() &&
                       m_policy_value == t.policy_value());
            }
        }
        return ret;
    }

    public int policy_type() {
        return m_policy_type;
    }

    public short policy_value() {
        return m_policy_value;
    }

    private int m_policy_type;
    private short m_policy_value;
}
