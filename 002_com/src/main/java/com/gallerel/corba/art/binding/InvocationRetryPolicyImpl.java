package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.InvocationRetryPolicy;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.Policy;

//
// Retry policy implementation. This is an internal policy used to pass on
// retry semantics to objects that need to handle retries.
//

class InvocationRetryPolicyImpl extends org.omg.CORBA.LocalObject
    implements InvocationRetryPolicy, ClientPolicyBase
{
    /**
     * Stays null when the empty constructor is used, until set() is called; toString and hashCode
     * need it set.
     */
    private InvocationRetryPolicyValue m_value;
    
    //
    // Empty constructor used only for the flyweight policy table key
    //
    InvocationRetryPolicyImpl() 
    {
    }
    
    InvocationRetryPolicyImpl(InvocationRetryPolicyValue val) 
    {
        m_value = val;
    }
    
    //
    // Copy constructor
    //
    InvocationRetryPolicyImpl(Object oth) 
    {
        // The new object shares the value reference of the source policy; the value is not cloned.
        InvocationRetryPolicy copy = (InvocationRetryPolicy)oth;
        set(copy.value());
    }
    
    //
    // Override toString method to identify this object for debugging
    // output.
    //
    public String toString() 
    {
        return new StringBuffer().append("InvocationRetryPolicyImpl[")
        .append("max_rebinds=").append(m_value.max_rebinds)
        .append(",max_retries=").append(m_value.max_retries)
        .append(",max_forwards=").append(m_value.max_forwards)
        .append(",initial_retry_delay=").append(m_value.initial_retry_delay)
        .append(",backoff_ratio=").append(m_value.backoff_ratio)
        .append("]")
        .toString();
    }

    //
    // Used for flyweight policy table only
    //
    public int hashCode()
    {
        // The sum must stay consistent with equals: equal values give equal sums. Casting
        // truncates the delay and the ratio, so a ratio of 2.5 adds 2.
        return (m_value.max_retries + m_value.max_rebinds + m_value.max_forwards
            + (int)m_value.initial_retry_delay + (int)m_value.backoff_ratio);
    }

    //
    // Used for flyweight policy table only
    //
    public boolean equals(Object other)
    {
        boolean result = false;

        // Any InvocationRetryPolicy can match, not only this class, because comparison goes
        // through value().
        if ((other != null) && (other instanceof InvocationRetryPolicy))
        {
            if (other == this)
            {
                result = true;
            }
            else
            {
                InvocationRetryPolicy that = (InvocationRetryPolicy)other;
                InvocationRetryPolicyValue value = that.value();
                result = (m_value.max_retries == value.max_retries) &&
                         (m_value.max_rebinds == value.max_rebinds) &&
                         (m_value.max_forwards == value.max_forwards) &&
                         (m_value.initial_retry_delay == value.initial_retry_delay) &&
                         (m_value.backoff_ratio == value.backoff_ratio);
            }
        }

        return result;
    }

    public InvocationRetryPolicyValue value() 
    {
        return m_value;
    }

    public boolean client_binding_compatible()
    {
        return true;
    }

    //
    // Tell policy framework that this policy does not need to participate in client binding
    //
    public boolean requires_client_binding_support() 
    {
       return false;
    }

    //
    // public PolicyBase method. This policy is transport compatible.
    //    
    public boolean transport_compatible() {
        return true;
    }

    //
    // Public inherited interface required by the Policy interface.
    //
    public int policy_type() {
        return 1230266209;
    }

    /**
     * Policies are immutable once interned, so handing out the same reference is enough.
     */
    public Policy copy() {
        //
        // Since this is a local object, just return a reference
        //
       return this;
    }

    public void destroy() {
        //
        // No op - nothing to destroy, so method is empty.
        //
    }
    
    //
    // Implementation-specific methods:
    //

    //
    // Sets the m_value data member.
    //
    protected void set(InvocationRetryPolicyValue value) 
    {
        m_value = value;
    }
}
