/*
 * Wraps an ordered array of certificate constraint strings as a policy whose equality and hash
 * follow the array's contents, so two instances built from equal strings compare equal and share a
 * hash. It reports no need for client binding or message interceptor support.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy;

import java.util.Arrays;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Implements CertConstraintsPolicy IDL interface - a policy used to
 * constrain the cert DNs of a connection.
 * 
 * It also implements the ClientPolicyBase and MessageInterceptorPolicyBase
 * interfaces.
 * 
 *  
 */

class CertConstraintsPolicyImpl extends LocalObject implements CertConstraintsPolicy,
        ClientPolicyBase, MessageInterceptorPolicyBase {

    private String[] m_constraints;

    /**
     * Computed once in initialise. The array is held by reference, so later changes to its
     * elements are not reflected here.
     */
    private int m_hashCode;

    private CertConstraintsPolicyImpl() {
    }

    /**
     * CertConstraintsPolicyImpl is a FlyweightObject. It must have the complete
     * state for the object.
     */
    CertConstraintsPolicyImpl(final String[] arg) {
        initialise(arg);
    }

    /**
     * CertConstraintsPolicyImpl is a FlyweightObject. It must be able to
     * super-ficially copy itself.
     */
    CertConstraintsPolicyImpl(final Object arg) {
        final CertConstraintsPolicyImpl othr = (CertConstraintsPolicyImpl) arg;
        // This is the constructor the flyweight create path uses. The source must be a
        // CertConstraintsPolicyImpl, and its array is shared, not copied.
        initialise(othr.cert_constraints());
    }

    public String toString() {
        // Prints as [a, b] for a two-element list.
        return Arrays.asList(m_constraints).toString();
    }

    public int hashCode() {
        return m_hashCode;
    }

    public boolean equals(final Object o) {
        boolean is_equal = false;
        if (o != null) {
            if (o instanceof CertConstraintsPolicy) {
                if (o == this) {
                    is_equal = true;
                } else {
                    final CertConstraintsPolicy p = (CertConstraintsPolicy) o;
                    final String[] o_cert_constraints = p.cert_constraints();
                    // Comparison is order-sensitive: [a, b] and [b, a] differ, which matches the
                    // list hash stored in m_hashCode.
                    is_equal = (m_constraints.length == o_cert_constraints.length);
                    for (int i = 0; is_equal && i < m_constraints.length; i++) {
                        if (!m_constraints[i].equals(o_cert_constraints[i])) {
                            is_equal = false;
                        }
                    }
                }
            }
        }
        return is_equal;
    }

    public String[] cert_constraints() {
        // Returns the stored array itself rather than a copy.
        return m_constraints;
    }

    public boolean client_binding_compatible() {
        return false;
    }

    public boolean requires_client_binding_support() {
        return false;
    }

    public boolean requires_message_interceptor_support() {
        return false;
    }

    /* Generic Policy methods. */
    public int policy_type() {
        return 1230266186;
    }

    /**
     * No copy is made; every holder of the policy shares this one instance.
     */
    public Policy copy() {
        return this;
    }

    public void destroy() {
    }

    private void initialise(final String[] value) {
        m_constraints = value;
        this.m_hashCode = Arrays.asList(this.m_constraints).hashCode();

    }

}
