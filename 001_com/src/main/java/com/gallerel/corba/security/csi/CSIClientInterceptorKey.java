/*
 * Identifies one cached CSI client interceptor by the next interceptor in the chain plus the
 * authentication and attribute service policies. FlyweightMap lookups depend on equals and
 * hashCode agreeing.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;

class CSIClientInterceptorKey {
    private ClientInterceptor m_next_interceptor;
    private AuthenticationServicePolicy m_as_pol;
    private AttributeServicePolicy m_sas_pol;

    public CSIClientInterceptorKey (ClientInterceptor next_interceptor,
                                    AuthenticationServicePolicy as_pol,
                                    AttributeServicePolicy sas_pol) {
        m_next_interceptor = next_interceptor;
        m_as_pol = as_pol;
        m_sas_pol = sas_pol;
    }

    /**
     * Sums the three parts' hashes, which keeps it consistent with equals comparing the same three
     * parts; all three parts must be non-null for either method to work.
     */
    public int hashCode() {
        return m_next_interceptor.hashCode()
            + m_as_pol.hashCode()
            + m_sas_pol.hashCode();
    }

    /**
     * Two keys match when each part is equal by its own equals; the same object matches itself
     * without comparing its parts.
     */
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof CSIClientInterceptorKey) {
            if(o == this) {
                result = true;
            }
            else {
                CSIClientInterceptorKey k = (CSIClientInterceptorKey)o;
                result = true
                    && m_next_interceptor.equals (k.next_interceptor ())
                    && m_as_pol.equals (k.as_pol ())
                    && m_sas_pol.equals (k.sas_pol ());
            }
        }
        return result;
    }

    public ClientInterceptor next_interceptor() {
        return m_next_interceptor;
    }

    public AuthenticationServicePolicy as_pol() {
        return m_as_pol;
    }

    public AttributeServicePolicy sas_pol() {
        return m_sas_pol;
    }
}
