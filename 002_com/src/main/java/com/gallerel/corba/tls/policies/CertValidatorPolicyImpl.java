/*
 * Holds one CertValidator together with the protocol-specific policy type it was created for, and
 * presents them as a CORBA policy. hashCode and equals use only the validator, so two policies
 * with the same validator but different policy types compare equal. The flag methods report the
 * policy as usable at transport level without client binding or message interceptor support. copy
 * returns the same object and destroy does nothing.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS_API.CertValidatorPolicy;

import org.omg.CORBA.Policy;

/**
 * @description A wrapper for CertValidator policy value.
 */
class CertValidatorPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements CertValidatorPolicy, ClientPolicyBase, MessageInterceptorPolicyBase
{
    private CertValidator m_cert_validator;
    private int           m_protocol_specific_policy_type;

    private CertValidatorPolicyImpl() {
    }

    /**
     * Builds a policy with no validator yet; the factory uses this as its reusable lookup key and
     * fills it later through set.
     */
    CertValidatorPolicyImpl(int protocol_specific_policy_type) {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
    }

    CertValidatorPolicyImpl(CertValidator cert_validator, int protocol_specific_policy_type) {
        set(cert_validator, protocol_specific_policy_type);
    }

    // copy constructor
    CertValidatorPolicyImpl(Object obj) {
        // Assumes obj is a CertValidatorPolicyImpl; an object of any other type makes the cast
        // throw ClassCastException.
        CertValidatorPolicyImpl cv_obj = (CertValidatorPolicyImpl) obj;
        set(cv_obj.cert_validator(), cv_obj.policy_type());
    }         

    /**
     * Mutates in place; the factory calls it on its shared key only while holding the lock on its
     * FlyweightMap.
     */
    protected void set(CertValidator cert_validator, int protocol_specific_policy_type) {
        m_cert_validator = cert_validator;
        m_protocol_specific_policy_type = protocol_specific_policy_type;
    }

    public String toString() {
        return m_cert_validator.toString();
    }

    /**
     * Delegates to the validator so that the hash agrees with equals, which also compares only the
     * validator.
     */
    public int hashCode() {
        return m_cert_validator.hashCode();
    }

    public boolean equals(Object obj) {
        boolean result = false;
        // Accepts any CertValidatorPolicy, not just this class, and compares through its
        // cert_validator accessor.
        if(obj != null && obj instanceof CertValidatorPolicy) {
            if(obj == this) {
                result = true;
            }
            else if(((CertValidatorPolicy)obj).cert_validator().equals(m_cert_validator)) {
                result = true;
            }
            else {
                result = false;
            }
        }
        
        return result;
    }
    
    public CertValidator  cert_validator() {
        return m_cert_validator;
    }

    public boolean client_binding_compatible()
    {
        return false;
    }
    
    public boolean requires_client_binding_support()
    {
        return false;
    }
    
    public boolean transport_compatible()
    {
        return true;
    }
    
    public boolean requires_message_interceptor_support()
    {
        return false;
    }

    public int policy_type() {
        return m_protocol_specific_policy_type;
    }

    public Policy copy() {
        // Returns this rather than a new object, so a copy shares all state with the original.
        return this;
    }

    public void destroy() {
    }
}
