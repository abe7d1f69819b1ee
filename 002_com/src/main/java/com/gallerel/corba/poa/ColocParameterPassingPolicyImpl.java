/*
 * Holds a single collocated parameter-passing value as a CORBA policy, and the no-argument
 * constructor defaults it to PASS_BY_VALUE. Its policy type constant is the one
 * ColocInterceptorFactory matches when it picks an interceptor for a POA.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicy;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyValue;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

public class ColocParameterPassingPolicyImpl extends LocalObject 
                                             implements ColocParameterPassingPolicy
{
    
    // construct
    //
    public ColocParameterPassingPolicyImpl() 
    {
        m_value = ColocParameterPassingPolicyValue.PASS_BY_VALUE;    
    }
    
    public ColocParameterPassingPolicyImpl(ColocParameterPassingPolicyValue value)
    {
        m_value = value;    
    }  
        
    public  String toString()
    {
       return new StringBuffer("ColocParameterPassingPolicyImpl[").
               append("ColocParameterPassingPolicyValue=").
               append(m_value.value()).      
               append("]").
               toString();
    }
 
    // ColocParameterPassingPolicy interface
    //     
    public ColocParameterPassingPolicyValue value()
    {
        return m_value;    
    }
    
    // CORBA.Policy interface
    //
    public int policy_type()
    {
        // This must stay equal to the constant compared in
        // ColocInterceptorFactory.get_coloc_interceptor, or the policy is skipped there and calls
        // get the by-value interceptor.
        return 1230266218;
    }
    public Policy copy()
    {
        // No new object is made; the copy is this same instance and shares its value.
        return this;    
    }   
    public void destroy() 
    {}
    
    public int hashCode()
    {
        return m_value.hashCode();
    }
    
    public boolean equals(Object obj)
    {
        boolean ret = false;

        // Only instances of this class can compare equal; another implementation of the policy
        // interface with the same value is unequal.
        if (obj != null && obj instanceof ColocParameterPassingPolicyImpl) 
        {
            if (obj == this) 
            {
                ret = true;
            } 
            else 
            {
                ColocParameterPassingPolicyImpl other = (ColocParameterPassingPolicyImpl) obj;

                // Values are compared by their integer codes, not by object identity.
                ret = (m_value.value() == other.value().value());
            }
        }

        return ret;
    }
    
    private ColocParameterPassingPolicyValue  m_value; 
}
