package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * RelativeBindingExclusiveRoundtripTimeoutPolicy.
 *
 */
class RelativeBindingExclusiveRoundtripTimeoutPolicyImpl extends LocalObject
    implements RelativeBindingExclusiveRoundtripTimeoutPolicy,
               ClientPolicyBase
{
    /**
     * Default constructor (to support Flyweight).
     *
     */
    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl() {
    }

    /**
     * Normal constructor.
     *
     * @param value initial relative expiry.
     *
     */
    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(long value) {
        m_relative_expiry = value;
    }

    /**
     * Copy Constructor.
     *
     */
    RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(java.lang.Object key_policy) {
        RelativeBindingExclusiveRoundtripTimeoutPolicy timeout_policy = (RelativeBindingExclusiveRoundtripTimeoutPolicy)key_policy;
        set(timeout_policy.relative_expiry());
    }

    /**
     * @return output format used by toString()
     */
    public String toString() {
        return new StringBuffer()
            .append("RelativeBindingExclusiveRoundtripTimeoutPolicyImpl[")
            .append("relative_expiry=").append(m_relative_expiry)
            .append("]").toString();
    }

    /**
     * @return Hash code -- used by flyweight.
     */
    public int hashCode() {
        // The hash truncates to the low 32 bits; values differing only above them collide but
        // equals still separates them.
        return (int)m_relative_expiry;
    }
    
    /**
     * Policy equality.
     *
     * @param o the object to compare with.
     * @return true if the same.
     */
    public boolean equals(Object o) {
        boolean are_equal = false;
        // Equality compares only the expiry, so any policy of this interface with the same expiry
        // is equal.
        if (o != null && o instanceof RelativeBindingExclusiveRoundtripTimeoutPolicy) {
            if (o == this) {
                are_equal = true;
            } else {
                are_equal = m_relative_expiry == ((RelativeBindingExclusiveRoundtripTimeoutPolicy)o).relative_expiry();
            }
        }
        return are_equal;
    }

    //
    // Public ( RelativeBindingExclusiveRoundtripTimeoutPolicy ) interface
    //

    public long relative_expiry()
    {
        return m_relative_expiry;
    }

    //
    // Private ( Flyweight ) interface
    //

    /**
     * Set the value of the relative expiry.
     *
     * @param value relative expiry
     */
    protected void set(long value) {
        // Used only while the instance serves as a flyweight lookup key.
        m_relative_expiry = value;
    }

    //
    // public ClientPolicyBase interface
    //
    /**
     * If false, will cause the IOR to be rejected for this PolicyType
     */
    public boolean client_binding_compatible() {return true;}

    /**
     * If a client side binding is required to support
     * a client request policy, then return true
     */
    public boolean requires_client_binding_support() {return false;}

    /**
     * If false, will cause the IOR to be rejected for this PolicyType
     */
    public boolean transport_compatible() {return true;}

    //
    // public org.omg.CORBA.Policy interface
    //

    /**
     * Returns the policy type.
     *
     * @return The policy type. This is unique among all other policy types.
     */
    public int policy_type() {
        return 1230266207;
    }

    public Policy copy() {
        // Instances are shared flyweights, so copy returns the same object and destroy does
        // nothing.
        return this;
    }

    public void destroy() {
    }

    //
    // Private implementation (supports flyweight)
    //
    private long m_relative_expiry;
}
