/*
 * Holds one InvocationRetryPolicyValue as a client policy object and gives it value-based
 * equality, hashing and a readable form. Two instances compare equal when their five retry fields
 * match, whatever their identity. copy hands back the same instance rather than a duplicate.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.InvocationRetryPolicy;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

class InvocationRetryPolicyImpl 
    extends LocalObject
    implements InvocationRetryPolicy,
               ClientPolicyBase
{
    /**
     * Stored by reference: the constructors and set assign the given value without copying its
     * fields.
     */
    private InvocationRetryPolicyValue m_value;

    InvocationRetryPolicyImpl()
    {
    }

    InvocationRetryPolicyImpl(InvocationRetryPolicyValue value)
    {
        m_value = value;
    }

    /**
     * Casts the argument to InvocationRetryPolicy, so any other type raises ClassCastException,
     * and keeps the value that policy returns.
     */
    InvocationRetryPolicyImpl(Object policy)
    {
        set(((InvocationRetryPolicy)policy).value());
    }

    public String toString()
    {
        return "InvocationRetryPolicyImpl[max_rebinds=" +
            m_value.max_rebinds + ",max_retries=" +
            m_value.max_retries + ",max_forwards=" +
            m_value.max_forwards + "," +
            "initial_retry_delay=" +
            m_value.initial_retry_delay +
            ",backoff_ratio=" + m_value.backoff_ratio + "]";
    }

    public int hashCode()
    {
        // Sums the five fields, with the delay and ratio cast to int, so instances that are equal
        // under equals also hash alike. For example, retries 3, rebinds 2, forwards 1, delay 100
        // and ratio 2 give 108.
        return m_value.max_retries + m_value.max_rebinds + m_value.max_forwards + (int)m_value.initial_retry_delay + (int)m_value.backoff_ratio;
    }

    public boolean equals(Object object)
    {
        boolean ret = false;
        // Accepts any InvocationRetryPolicy implementation, not only this class, and compares the
        // fields of its value().
        if( object == null ||
            ! (object instanceof InvocationRetryPolicy) )
            return false;

        if( object == this )
            ret = true;
        else
        {
            InvocationRetryPolicy policy = (InvocationRetryPolicy)object;
            InvocationRetryPolicyValue other_value = policy.value();
            ret = m_value.max_retries           == other_value.max_retries           &&
                  m_value.max_rebinds           == other_value.max_rebinds           &&
                  m_value.max_forwards          == other_value.max_forwards          &&
                  m_value.initial_retry_delay   == other_value.initial_retry_delay   &&
                  m_value.backoff_ratio         == other_value.backoff_ratio;

        }
        return ret;
    }

    public InvocationRetryPolicyValue value()
    {
        return m_value;
    }

    public boolean client_binding_compatible()
    {
        return true;
    }

    public boolean requires_client_binding_support()
    {
        return false;
    }

    public int policy_type()
    {
        return 1230266209;
    }

    public Policy copy()
    {
        return this;
    }

    public void destroy()
    {
    }

    protected void set(InvocationRetryPolicyValue value)
    {
        m_value = value;
    }
}
