package com.gallerel.corba.IT_TLS_API;

import com.gallerel.corba.IT_TLS.CertValidator;

/**
 * Interface definition:
 * CertValidatorPolicy.
 * <p>
 * Generated for modules <b>IT_TLS_API</b>:
 * <br> - <code>IDL:iona.com/IT_TLS_API:1.0</code>
 * <br>
 */
public interface CertValidatorPolicy extends org.omg.CORBA.Policy
{
    /** Attribute: cert_validator. */
    public CertValidator cert_validator();
} // interface CertValidatorPolicy
