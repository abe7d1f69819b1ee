/*
 * Serves as the key of the factory's flyweight map, where keys that are equal share one
 * interceptor. hashCode and equals choose between the two forms by whether the protocol server
 * policy is non-null. They then compare the next interceptor plus that policy, or the next
 * interceptor plus both the authentication and attribute service policies.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;

/***********************************************************************************************
 * The CSI server interceptor key is composed of the next interceptor in the chain and either
 * the attribute service protocol server policy or the authentication and attribute service
 * policies.
 ***********************************************************************************************/
class CSIServerInterceptorKey
{
    private ServerRequestInterceptor m_next_interceptor;
    private AuthenticationServicePolicy m_as_pol;
    private AttributeServicePolicy m_sas_pol;
    private AttributeServiceProtocolServerPolicy m_asp_server_policy;
        
    /**
     * Both policies must be non-null in this form, because hashCode and equals call them without
     * null checks.
     */
    public CSIServerInterceptorKey(ServerRequestInterceptor next_interceptor, 
                                   AuthenticationServicePolicy as_pol,
                                   AttributeServicePolicy sas_pol)
    {
        m_next_interceptor = next_interceptor;
        m_as_pol = as_pol;
        m_sas_pol = sas_pol;
    }
    
    public CSIServerInterceptorKey(ServerRequestInterceptor next_interceptor,
                                   AttributeServiceProtocolServerPolicy asp_server_policy)
    {
        m_next_interceptor = next_interceptor;
        m_asp_server_policy = asp_server_policy;
    }
        
    /**
     * Adds the member hashes, so keys with equal members give equal sums. Example: a next
     * interceptor hash of 10 and a policy hash of 5 give 15.
     */
    public int hashCode()
    {
        int hashval;
        
        if (m_asp_server_policy != null)
            hashval = m_next_interceptor.hashCode() + m_asp_server_policy.hashCode();
        else
            hashval = m_next_interceptor.hashCode() + m_as_pol.hashCode() + m_sas_pol.hashCode();
            
        return hashval;
    }
    
    /**
     * The form compared is chosen from this key's fields. Members are read through the other key's
     * accessors, and policy equality depends on the policies' own equals.
     */
    public boolean equals(Object other)
    {
        boolean equal = false;

        if (m_asp_server_policy != null)
        {
            if (other != null && other instanceof CSIServerInterceptorKey)
            {
                if (other == this)
                {
                    equal = true;
                }
                else
                {
                    CSIServerInterceptorKey sikey = (CSIServerInterceptorKey)other;
                    equal = m_next_interceptor.equals(sikey.next_interceptor()) &&
                            m_asp_server_policy.equals(sikey.asp_server_pol());
                }
            }
        }
        else
        {
            if (other != null && other instanceof CSIServerInterceptorKey)
            {
                if (other == this)
                {
                    equal = true;
                }
                else
                {
                    CSIServerInterceptorKey sikey = (CSIServerInterceptorKey)other;
                    equal = m_next_interceptor.equals(sikey.next_interceptor()) &&
                            m_as_pol.equals(sikey.as_pol()) && m_sas_pol.equals(sikey.sas_pol());
                }
            }
        }
        
        return equal;
    }
    
    public ServerRequestInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }
    
    public AuthenticationServicePolicy as_pol()
    {
        return m_as_pol;
    }
    
    public AttributeServicePolicy sas_pol()
    {
        return m_sas_pol;
    }
    
    public AttributeServiceProtocolServerPolicy asp_server_pol()
    {
        return m_asp_server_policy;
    }
}
