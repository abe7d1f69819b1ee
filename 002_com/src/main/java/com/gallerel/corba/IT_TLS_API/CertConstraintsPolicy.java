package com.gallerel.corba.IT_TLS_API;

/**
 * Interface definition:
 * CertConstraintsPolicy.
 * <p>
 * Generated for modules <b>IT_TLS_API</b>:
 * <br> - <code>IDL:iona.com/IT_TLS_API:1.0</code>
 * <br>
 */
public interface CertConstraintsPolicy extends org.omg.CORBA.Policy
{
    /** Attribute: cert_constraints. */
    public String[] cert_constraints();
} // interface CertConstraintsPolicy
