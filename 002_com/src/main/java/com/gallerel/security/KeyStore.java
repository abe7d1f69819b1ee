package com.gallerel.security;

/**
 * The store a certificate manager keeps certificates and credentials in; a certificate
 * manager registers the ids it hands out against trading partners and usages.
 */
public interface KeyStore
{
    /**
     * Store the certificate read from a file.
     * @param type the certificate type the manager files it under
     * @param format the file's format ("PEM", "DER", ...)
     */
    public CertID addCertificate(String certFile, int type, String format) throws KeyStoreException;

    /**
     * Store the credential (certificate and private key) read from a file.
     * @param format "PKCS12" or "PEM_CRED"
     */
    public CertID addCredential(String credFile, String passwd, String format) throws KeyStoreException;

    /**
     * CertID equality goes by id alone, so a CertID rebuilt from the id without its description
     * names the same certificate.
     */
    public Certificate getCertificate(CertID id) throws KeyStoreException;

    public Certificate[] getCertificates(CertID[] ids) throws KeyStoreException;

    /** @return the credential's certificates in the given format, the first holding the credential itself */
    public Certificate[] getCredential(CertID id, String format) throws KeyStoreException;
}
