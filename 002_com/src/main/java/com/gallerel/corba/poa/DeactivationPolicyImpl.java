/*
 * Holds one object deactivation value as a CORBA policy, and the no-argument constructor defaults
 * it to DELIVER. copy hands back this same instance, and equality is decided by the value's
 * integer code.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicy;
import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

public class DeactivationPolicyImpl extends LocalObject
                                    implements ObjectDeactivationPolicy
{
    
    // construct
    //
    public DeactivationPolicyImpl() 
    {
        m_value = ObjectDeactivationPolicyValue.DELIVER;    
    }
    
    public DeactivationPolicyImpl(ObjectDeactivationPolicyValue value)
    {
        m_value = value;    
    }  
        
    public  String toString()
    {
       return new StringBuffer("DeactivationPolicyImpl[").
               append("ObjectDeactivationPolicyValue=").
               append(m_value.value()).      
               append("]").
               toString();
    }
    
    public int hashCode()
    {
        return m_value.hashCode();
    }
    
    public boolean equals(Object obj)
    {
        boolean ret = false;

        // Any ObjectDeactivationPolicy implementation is accepted here, not just this class, so
        // policies from different implementations can compare equal.
        if (obj != null && obj instanceof ObjectDeactivationPolicy) 
        {
            if (obj == this) 
            {
                ret = true;
            } 
            else 
            {
                ObjectDeactivationPolicy other = (ObjectDeactivationPolicy) obj;

                // For example, two policies both built with DELIVER have the same integer code and
                // so are equal.
                ret = (m_value.value() == other.value().value());
            }
        }

        return ret;
    }
 
    // ObjectDeactivationPolicy interface
    //     
    public ObjectDeactivationPolicyValue value()
    {
        return m_value;    
    }
    
    // CORBA.Policy interface
    //
    public int policy_type()
    {
        return 1230266177;
    }
    public Policy copy()
    {
        // No new object is made; the copy is this same instance and shares its value.
        return this;    
    }   
    public void destroy() 
    {}
    
     
    private ObjectDeactivationPolicyValue  m_value; 
}
