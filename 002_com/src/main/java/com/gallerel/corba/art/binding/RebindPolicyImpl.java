package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.Messaging.RebindPolicy;

/**
 * RebindPolicy.
 *
 */
class RebindPolicyImpl extends LocalObject
    implements RebindPolicy, ClientPolicyBase
{
    /**
     * Default constructor (to support Flyweight).
     *
     */
    RebindPolicyImpl() {
    }

    /**
     * Normal constructor.
     *
     * @param value initial rebind_mode.
     *
     */
    RebindPolicyImpl(short value) {
        m_rebind_mode = value;
    }

    /**
     * Copy Constructor.
     *
     */
    RebindPolicyImpl(java.lang.Object key_policy) {
        // Builds a stored flyweight from a lookup key, copying its mode so the reused key can
        // change afterwards.
        RebindPolicy key_rebind_policy = (RebindPolicy)key_policy;
        set(key_rebind_policy.rebind_mode());
    }

    /**
     * @return output format used by toString()
     */
    public String toString() {
        return new StringBuffer()
            .append("RebindPolicyImpl[")
            .append("rebind_mode=").append(m_rebind_mode)
            .append("]").toString();
    }

    /**
     * @return Hash code -- used by flyweight.
     */
    public int hashCode() {
        // The mode value itself is the hash, so instances with the same mode land in one flyweight
        // slot.
        return m_rebind_mode;
    }
    
    /**
     * Policy equality.
     *
     * @param o the object to compare with.
     * @return true if the same.
     */
    public boolean equals(Object o) {
        boolean are_equal = false;
        // Equality compares only the mode, so any RebindPolicy with the same mode is equal, not
        // just this class.
        if (o != null && o instanceof RebindPolicy) {
            if (o == this) {
                are_equal = true;
            } else {
                are_equal = m_rebind_mode == ((RebindPolicy)o).rebind_mode();
            }
        }
        return are_equal;
    }

    //
    // Public ( RebindPolicy ) interface
    //


    /**
     * @return current rebind mode.
     */
    public short rebind_mode() {
        return m_rebind_mode;
    }

    //
    // Private ( Flyweight ) interface
    //

    /**
     * Set the value of rebind policy.
     *
     * @param value rebind mode
     */
    protected void set(short value) {
        // Used only while the instance serves as a flyweight lookup key; stored instances must not
        // be changed through it.
        m_rebind_mode = value;
    }

    //
    // public ClientPolicyBase interface
    //
    /**
     * If false, will cause the IOR to be rejected for this PolicyType
     */
    public boolean client_binding_compatible() { return true; }

    /**
     * If a client side binding is required to support
     * a client request policy, then return true
     */
    public boolean requires_client_binding_support() {return false; }

    /**
     * If false, will cause the IOR to be rejected for this PolicyType
     */
    public boolean transport_compatible() { return true; }

    //
    // public org.omg.CORBA.Policy interface
    //

    /**
     * Returns the policy type.
     *
     * @return The policy type. This is unique among all other policy types.
     */
    public int policy_type() {
        return org.omg.Messaging.REBIND_POLICY_TYPE.value;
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
    private short m_rebind_mode;
}
