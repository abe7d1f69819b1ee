package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

/**
 * A class for providing a key to the OTSV11ClientRequestInterceptor map.
 */
public class OTSV11ClientInterceptorKey {

    // Instance data
    //--------------

    private ClientInterceptor   m_next_interceptor;
    /**
     * Together with the next interceptor, these two values pick out one interceptor instance, so
     * all three take part in equals and hashCode.
     */
    private short               m_inv_policy_value;
    private short               m_nontx_policy_value;



    // Constructors
    //-------------

    /**
     * Constructs an OTSV11ClientInterceptorKey object using the specified data.
     */

     public OTSV11ClientInterceptorKey(ClientInterceptor next_interceptor,
                                       short inv_policy_value,
                                       short nontx_policy_value) {

        m_next_interceptor = next_interceptor;
        m_inv_policy_value = inv_policy_value;
        m_nontx_policy_value = nontx_policy_value;
    }



    // Member methods
    //---------------

    /**
     *
     * This is used to compare if a different instance of this object has the same
     * value as this copy.
     *
     */

    public boolean equals(Object obj) {

        // Set the default return result
        boolean ret = false;

        // Make sure this is a valid object to compare with
        if ( obj != null && obj instanceof OTSV11ClientInterceptorKey) {

            // If this is the same object then return true
            if (obj == this) {
                ret = true;
            }
            else {

                // This object is not the same as this one so cast it before doing
                // a comparison.
                OTSV11ClientInterceptorKey obj_cast = (OTSV11ClientInterceptorKey)obj;

                // m_next_interceptor must not be null here or in hashCode, or these throw
                // NullPointerException.
                ret =
                   (m_next_interceptor.equals(obj_cast.next_interceptor()) &&
                    m_inv_policy_value == obj_cast.inv_policy_value() &&
                    m_nontx_policy_value == obj_cast.nontx_policy_value());
            }
        }

        // Return the result
        return ret;
    }

    /**
     *
     * This is used to return a hash representation of this object.
     *
     */

    public int hashCode() {
        // Mixes in both policy values so keys that differ only by policy spread over buckets; for
        // example tpv values 1 and 2 add 10 and 10 giving 30 more than the interceptor hash.
        return m_next_interceptor.hashCode() + 10 * m_inv_policy_value + 5 * m_nontx_policy_value;
    }

    /**
     * Fetches the invocation policy value.
     */

    public short inv_policy_value() {
        return m_inv_policy_value;
    }

    /**
     * Fetches the next interceptor.
     */

    public ClientInterceptor next_interceptor() {
        return m_next_interceptor;
    }

    /**
     * Fetches the non-transactional policy value.
     */

    public short nontx_policy_value() {
        return m_nontx_policy_value;
    }

}
