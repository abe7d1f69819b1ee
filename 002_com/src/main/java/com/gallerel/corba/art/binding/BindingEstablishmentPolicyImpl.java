/*
 * Wraps a BindingEstablishmentPolicyValue as a shared client-side policy whose identity is its six
 * fields. equals compares those fields one by one, and hashCode sums them.
 * BindingEstablishmentPolicyFactoryImpl uses one instance as a mutable probe via set and stores
 * others built by the Object constructor. copy returns the instance itself and destroy does
 * nothing, since instances are shared.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicy;
import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValue;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

/**
 *  BindingEstablishmentPolicyImpl is an 
 *  IT_CORBA::BindingEstablishmentPolicy implementation 
 *  which wraps a BindingEstablishmentPolicyValue.
 */
 

class BindingEstablishmentPolicyImpl
    extends org.omg.CORBA.LocalObject 
    implements BindingEstablishmentPolicy, 
               ClientPolicyBase
{
    private BindingEstablishmentPolicyValue m_value;

    BindingEstablishmentPolicyImpl()
    {
    }
    
    
    BindingEstablishmentPolicyImpl(BindingEstablishmentPolicyValue p_value)
    {
        m_value = p_value;
    }
    
    
    /**
     * Keeps the probe's value object by reference. This stays correct because the factory replaces
     * the probe's value with set rather than changing the fields of a value after passing it to
     * set.
     */
    BindingEstablishmentPolicyImpl(Object p_key)
    {
        BindingEstablishmentPolicy key = 
            (BindingEstablishmentPolicy)p_key;
            
        set(key.value());
    }
    
    
    public String toString() 
    { 
        StringBuffer buf = new StringBuffer("BindingEstablishmentPolicyImpl[");
        buf.append("relative_expiry=");
        buf.append(m_value.relative_expiry);

        buf.append(",max_binding_iterations=");
        buf.append(m_value.max_binding_iterations);

        buf.append(",max_forwards=");
        buf.append(m_value.max_forwards);

        buf.append(",initial_iteration_delay=");
        buf.append(m_value.initial_iteration_delay);

        buf.append(",backoff_ratio=");
        buf.append(m_value.backoff_ratio);

        buf.append(", close_on_forward=");
        buf.append(m_value.close_on_forward);

        buf.append("]");
        return buf.toString(); 
    }
    
    public int hashCode() 
    {
        int result = 0;

        // Each field is cast or widened to int and the results are summed. For example, 50000, 5,
        // 20, 1000000, a ratio of 2.0 and false give 1050027. The float ratio truncates, so 2.0
        // and 2.5 both add 2, and equals still tells them apart.
        result += (int)m_value.relative_expiry;                  // long
        result += m_value.max_binding_iterations;                // short
        result += m_value.max_forwards;                          // short
        result += (int)m_value.initial_iteration_delay;          // long
        result += (int)m_value.backoff_ratio;                    // long
        if (m_value.close_on_forward) result += 1;               // boolean

        return result;
    }
        

    public boolean equals(Object p_other) 
    {
        
        boolean result = false;  
        // The check is on the interface, so any BindingEstablishmentPolicy implementation can
        // compare equal through its value().
        if(p_other != null && p_other instanceof BindingEstablishmentPolicy) {
            // Identity first, then field-wise equality of the wrapped value
            if (p_other == this) {
                return true;
            } else {
                boolean v_e = (m_value == ((BindingEstablishmentPolicy)p_other).value());
                BindingEstablishmentPolicyValue value = ((BindingEstablishmentPolicy)p_other).value();

                // Field-wise comparison makes two different value objects with equal fields equal,
                // which lets a freshly extracted value be looked up under the same key as an
                // existing flyweight.
                result = 
                m_value.relative_expiry == value.relative_expiry &&
                m_value.max_binding_iterations == value.max_binding_iterations &&
                m_value.max_forwards == value.max_forwards &&
                m_value.initial_iteration_delay == value.initial_iteration_delay &&
                m_value.backoff_ratio == value.backoff_ratio &&
                m_value.close_on_forward == value.close_on_forward;
            } 
        }
        return result;
    }
    
	//
	// IT_CORBA::BindingEstablishmentPolicy implementation
    //

    public BindingEstablishmentPolicyValue value() 
    { 
        return m_value; 
    }

	//
	// IT_Policy::ClientPolicyBase implementation
    //

	public boolean client_binding_compatible() 
    {
        // Fixed answers: usable with client bindings and transports, and needing no extra client
        // binding support.
        return true;
    }

	public boolean requires_client_binding_support() 
    {
        return false;
    }

	public boolean transport_compatible() 
    {
        return true;
    }

	//
	// org.omg.CORBA.Policy implementation
    //

	public int policy_type() 
    {
        return 1230266206;
    }
    
    
	public org.omg.CORBA.Policy copy() 
    {
        return this;
    }


	public void destroy() 
    {
        // Shared flyweight instance; nothing to release.
    }
    
    /**
     * Changes what hashCode and equals see, so it should only be applied to the factory's probe,
     * never to an instance already handed out.
     */
    protected void set(BindingEstablishmentPolicyValue p_value)
    {
        m_value = p_value;
    }
}
