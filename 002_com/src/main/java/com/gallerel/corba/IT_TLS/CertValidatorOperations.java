/*
 * Declares the single validation call, which takes a flag, a certificate array and an error-info
 * struct and returns a boolean.
 */
package com.gallerel.corba.IT_TLS;

import com.gallerel.corba.IT_Certificate.X509Cert;

public interface CertValidatorOperations
{
    public abstract boolean validate_cert_chain(boolean flag, X509Cert cert_chain[], CertChainErrorInfo error_info);
}
