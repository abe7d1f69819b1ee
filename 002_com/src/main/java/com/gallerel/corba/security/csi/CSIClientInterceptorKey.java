/*
 * Hash key that pairs the next client interceptor with either an authentication and attribute
 * service policy pair or a single attribute service protocol client policy, so an interceptor can
 * be found by the policies it was built for. Whether m_asp_client_policy is set decides which form
 * a key has, and hashCode and equals both branch on it. Equal keys of either form therefore also
 * hash alike.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;

class CSIClientInterceptorKey
{
    /**
     * Key of the two-policy form, with the protocol client policy left null. hashCode and equals
     * dereference all three arguments, so none may be null.
     */
    public CSIClientInterceptorKey(
            ClientInterceptor   next_interceptor,
            AuthenticationServicePolicy   as_pol,
            AttributeServicePolicy        sas_pol
    )
    {
        m_next_interceptor = next_interceptor;
        m_as_pol  = as_pol;
        m_sas_pol = sas_pol;
    }

    /**
     * Key of the single-policy form: as_pol and sas_pol stay null. Only the interceptor and this
     * policy take part in hashing and comparison, and neither may be null.
     */
    public CSIClientInterceptorKey(
            ClientInterceptor   next_interceptor,
            AttributeServiceProtocolClientPolicy   asp_client_pol
    )
    {
        m_next_interceptor = next_interceptor;
        m_asp_client_policy  = asp_client_pol;
    }

    /**
     * Sums the member hashes of the form this key holds. Example: in the single-policy form,
     * interceptor hash 5 and policy hash 7 give 12.
     */
    public int hashCode()
    {
        if(m_asp_client_policy != null)
            return m_next_interceptor.hashCode() + m_asp_client_policy.hashCode() ;
        else return m_next_interceptor.hashCode() + m_as_pol.hashCode() + m_sas_pol.hashCode() ;
    }

    /**
     * The form is taken from this key only, and the other key's accessors are compared against its
     * members. So when the two keys are of different forms, the comparison includes a null value
     * from the other key.
     */
    public boolean equals( Object obj)
    {
        boolean result = false;
        if(m_asp_client_policy != null) {
            if(obj==null || !(obj instanceof CSIClientInterceptorKey))
                result = false;
            else if (obj == this)
                result = true;
            else
            {
                CSIClientInterceptorKey other = (CSIClientInterceptorKey)obj;
                result = (
                        m_next_interceptor.equals(other.next_interceptor())) &&
                        (m_asp_client_policy.equals(other.asp_client_pol())) ;
            }
        } else {
            if (obj == null || !(obj instanceof CSIClientInterceptorKey))
                result = false;
            else if (obj == this)
                result = true;
            else
            {
                CSIClientInterceptorKey other = (CSIClientInterceptorKey) obj;
                result = (
                        m_next_interceptor.equals(other.next_interceptor())) &&
                        (m_as_pol.equals(other.as_pol())) &&
                        (m_sas_pol.equals(other.sas_pol()))
                        ;
            }
        }
        return result;
    }

    public ClientInterceptor next_interceptor() { return m_next_interceptor; }
    public AuthenticationServicePolicy as_pol() { return m_as_pol; }
    public AttributeServicePolicy sas_pol() { return m_sas_pol; }
    public AttributeServiceProtocolClientPolicy asp_client_pol() { return m_asp_client_policy; }

    private ClientInterceptor   m_next_interceptor = null;
    private AuthenticationServicePolicy m_as_pol = null;
    private AttributeServicePolicy m_sas_pol = null;
    private AttributeServiceProtocolClientPolicy m_asp_client_policy = null;
}
