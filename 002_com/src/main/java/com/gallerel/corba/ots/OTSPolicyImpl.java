package com.gallerel.corba.ots;

import org.omg.CosTransactions.OTSPolicy;

/**
 * Immutable in practice once cached: equality and hash depend only on m_tpv, so calling set on a
 * shared flyweight would change every holder's view.
 */
class OTSPolicyImpl extends org.omg.CORBA.LocalObject implements OTSPolicy {
    public OTSPolicyImpl(short tpv) {
        m_tpv = tpv;
    }

    public OTSPolicyImpl(Object obj) {
        OTSPolicy p = (OTSPolicy)obj;
        set(p.tpv());
    }

    public String toString() {
        return "[OTSPolicyImpl:value=" + m_tpv + "]";
    }

    /**
     * The value itself is the hash, e.g. tpv 3 hashes to 3.
     */
    public int hashCode() {
        return m_tpv;
    }

    public boolean equals(Object obj) {
        boolean ret = false;
        if(obj != null && obj instanceof OTSPolicy) {
            if (obj == this) {
                ret = true;
            } else {
                OTSPolicy p = (OTSPolicy)obj;
                ret = (m_tpv == p.tpv());
            }
        }
        return ret;
    }
  
    // Implementation of org.omg.CosTransactions.OTSPolicy

    public short tpv() {
        return m_tpv;
    }

    // Implementation of org.omg.CORBA.Policy
    public int policy_type() {
        return 56;
    }
    public org.omg.CORBA.Policy copy() {
        // hand back a reference rather than a copy
        return this;
    }
    public void destroy() {
    }

    // method to update the value within an existing object
      
    protected void set(short tpv) {
        m_tpv = tpv;
    }
  
    // Data Members  
    private short m_tpv;
}
