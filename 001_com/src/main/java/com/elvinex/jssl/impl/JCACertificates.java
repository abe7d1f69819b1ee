package com.elvinex.jssl.impl;

import com.elvinex.jssl.JSSL;

/**
 * Verifies peer certificate chains and supplies the CA names offered during client authentication.
 */
public interface JCACertificates {

    /**
     * Determine if an end-entity certificate is acceptable. If it is
     * acceptable, also return a series of CA certificates, which may be
     * null.
     *
     * @param peerCertificates the peer certificates.
     * @param addr             describes the host or the server address.
     *
     * @return a series of CA certificates.
     */
    JCertificate[] acceptCertificate(ASN1Cert[] peerCertificates, JSSL addr) throws SSLException;

    /**
     * Get the trusted CA distinguished names.
     *
     * @return a series of distinguished names.
     */
    DistinguishedName[] getDNames() throws SSLException;
}
