/*
 * Declares cert_chain, which returns the certificate chain as an X509Cert array.
 */
package com.gallerel.corba.IT_Certificate;

public interface X509CertChainObjectOperations {
  X509Cert[] cert_chain();
}
