package com.gallerel.util;

import java.security.cert.X509Certificate;

/**
 * What a client presented to be authenticated against a trading partner resource: the kind of
 * authentication (1 SSL client certificate, 2 certificate common name, 3 Basic authorization,
 * 4 none), the client's SSL certificate chain and its Authorization header.
 */
public class Credentials
{
    /**
     * One of the kind codes 1 to 4 above; no other value is checked here.
     */
    private int _type;
    private X509Certificate[] _chain;
    private String _authorization;

    public int getCredentialType()
    {
        return _type;
    }

    public X509Certificate[] getSSLPeerCertificateChain()
    {
        // Returns the array itself, so changes made by the caller show here.
        return _chain;
    }

    public String getAutorization()
    {
        return _authorization;
    }
}
