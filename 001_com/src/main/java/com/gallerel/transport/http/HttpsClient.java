package com.gallerel.transport.http;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the TLS context of an HTTPS call from the trusted CA certificates and the client
 * credential set on the handler. The protocol is https.protocol (default TLS).
 */
public class HttpsClient
{
    /**
     * Static and shared; initialize changes it for every context built afterwards.
     */
    static String _protocol = "TLS";

    public static void initialize(Properties props)
    {
        if (props != null)
            _protocol = props.getProperty("https.protocol", _protocol);
    }

    /**
     * @param caCerts trusted CA certificates (DER or PEM); null trusts the JDK's default CAs
     * @param chain certificate chain of privateKey, or null
     * @param privateKey a java.security.PrivateKey, or null
     * @param credential a PKCS#12 credential (certificate and key), or null
     * @param passwd the credential's password
     */
    static SSLContext createContext(byte[][] caCerts, byte[][] chain, Object privateKey,
                                    byte[] credential, String passwd) throws Exception
    {
        // A null password opens the credential, and protects the key entry, with an empty one.
        char[] pw = passwd == null ? new char[0] : passwd.toCharArray();
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        TrustManagerFactory tmf = null;
        // Without caCerts tmf stays null, and SSLContext.init then uses the platform's default
        // trust managers.
        if (caCerts != null) {
            java.security.KeyStore trust = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType());
            // load(null, null) creates an empty keystore that entries can be added to.
            trust.load(null, null);
            for (int i = 0; i < caCerts.length; i++)
                trust.setCertificateEntry("ca" + i, cf.generateCertificate(new ByteArrayInputStream(caCerts[i])));
            tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
        }
        java.security.KeyStore keys = null;
        // A PKCS#12 credential takes precedence over a separate private key and chain.
        if (credential != null) {
            keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(new ByteArrayInputStream(credential), pw);
        } else if (privateKey instanceof PrivateKey && chain != null) {
            keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            X509Certificate[] certs = new X509Certificate[chain.length];
            for (int i = 0; i < chain.length; i++)
                certs[i] = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(chain[i]));
            // The same password protects the entry here and unlocks it in kmf.init below.
            keys.setKeyEntry("client", (PrivateKey) privateKey, pw, certs);
        }
        KeyManagerFactory kmf = null;
        if (keys != null) {
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pw);
        }
        SSLContext ctx = SSLContext.getInstance(_protocol);
        // Null key managers send no client certificate; a null SecureRandom uses the default
        // source.
        ctx.init(kmf == null ? null : kmf.getKeyManagers(), tmf == null ? null : tmf.getTrustManagers(), null);
        return ctx;
    }
}
