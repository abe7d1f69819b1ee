/*
 * Declares the factory calls that build X509Cert objects from DER bytes or from a named file, and
 * turn a chain holder into a chain object.
 */
package com.gallerel.corba.IT_Certificate;

public interface X509CertificateFactoryOperations {
    X509Cert create_x509_certificate_from_der(byte[] der) throws CertError;

    X509Cert[] load_x509_cert_list(String filename) throws CertError;

    X509CertChainObject create_x509_cert_chain_object(X509CertChainHolder cert_chain);
}
