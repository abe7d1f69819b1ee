/*
 * Callback for checking the certificate at index i of a chain; it reports failure by throwing
 * SSLException.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.SSLException;

import java.security.cert.X509Certificate;

public interface CertificateVerifier
{
    void verify(X509Certificate[] chain, ASN1Cert[] analyzed, int i) throws SSLException;

}
