/*
 * Policy that carries a single CertValidator. Its string form, hash and equality all defer to that
 * validator, so two policies that wrap equal validators are equal. It claims no client binding or
 * message interceptor support, and copy hands back the same object.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS_API.CertValidatorPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Implements CertValidatorPolicy IDL interface. This allows a
 *  CertValidator object to be added to an ORB.
 *
 */

class CertValidatorPolicyImpl extends LocalObject implements
        CertValidatorPolicy, ClientPolicyBase, MessageInterceptorPolicyBase {
    /**
     * Non-null when built through the factory, which rejects a null validator before constructing
     * a policy.
     */
    private CertValidator m_cert_validator;

    private CertValidatorPolicyImpl() {
    }

    /**
     * CertValidatorPolicyImpl is a FlyweightObject. It must have the complete
     * state for the object.
     */
    CertValidatorPolicyImpl(final CertValidator cert_validator) {
        m_cert_validator = cert_validator;
    }

    /**
     * CertValidatorPolicyImpl is a FlyweightObject. It must be able to
     * super-ficially copy itself.
     */
    CertValidatorPolicyImpl(final Object arg) {
        final CertValidatorPolicyImpl policy = (CertValidatorPolicyImpl) arg;
        // Takes the same validator reference as the source policy; the source must be a
        // CertValidatorPolicyImpl or the cast fails.
        m_cert_validator = policy.cert_validator();
    }

    public String toString() {
        return (m_cert_validator.toString());
    }

    public int hashCode() {
        return (m_cert_validator.hashCode());
    }

    public boolean equals(final Object o) {
        boolean ret_val = false;

        if (o != null) {
            if (o instanceof CertValidatorPolicy) {

                if (o == this) {
                    ret_val = true;
                } else {
                    final CertValidatorPolicy p = (CertValidatorPolicy) o;
                    // Equality is judged by the other policy's validator, so any
                    // CertValidatorPolicy implementation can match, not only this class.
                    if (p.cert_validator().equals(m_cert_validator)) {
                        ret_val = true;
                    } else {
                        ret_val = false;
                    }
                }
            }
        }

        return (ret_val);
    }

    /* IDL methods. */
    public CertValidator cert_validator() {
        return m_cert_validator;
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
        // Same type code that CertValidatorPolicyFactoryImpl.get_policy requires.
        return 1230266182;
    }

    public Policy copy() {
        // No copy is made; callers receive this same object.
        return this;
    }

    public void destroy() {
    }
}
