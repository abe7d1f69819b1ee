package com.elvinex.ssl;

import com.elvinex.jpkiplus.pkcs7.CertificateChain;
import com.elvinex.jpkiplus.pkidevice.KeyProvider;
import com.elvinex.jpkiplus.policies.PKIPolicy;
import com.elvinex.jpkiplus.vaults.DefaultVaultCallback;
import com.elvinex.jpkiplus.vaults.Vault;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.extensions.KeyUsage;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.javax.net.ssl.SSLServerSocketFactory;
import com.elvinex.jssl.javax.net.ssl.SSLSocketFactory;
import com.elvinex.jssl.jcrypto.JSSLCertificate;
import com.elvinex.jssl.jcrypto.JSSLCertificatePouch;
import com.elvinex.jssl.jcrypto.JSSLClientSupport;
import com.elvinex.jssl.jcrypto.JSSLIdentity;
import com.elvinex.jssl.jcrypto.JSSLIdentityPouch;
import com.elvinex.jssl.jcrypto.JSSLPrivateKey;
import com.elvinex.jssl.jcrypto.JSSLSessionCache;
import com.elvinex.jssl.jcrypto.JSSLSupport;

import java.security.PrivateKey;

/**
 * Creates SSL client sockets using the identity held in a vault.
 */
public final class SSLSocketManager extends SSLSocketFactory 
{
    private static int sessionCacheCapacity = 64;
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, i.e. 12 hours.
     */
    private static int sessionCacheTimeout = 12 * 60 * 60 * 1000;
    private static int tmpKeyMaxUses = 100;
    private static int tmpKeyLifetime = 10 * 60 * 1000;

    /**
     * Constructor for the SSLSocketManager object
     *
     * @param vault the vault used to obtain the client identity
     * @param vaultPolicy the vault policy
     *
     * @throws Exception if no suitable key, certificate or chain is found.
     */
    public SSLSocketManager(Vault vault, PKIPolicy vaultPolicy) throws Exception
    {
        // The client identity is required: construction fails without a digitalSignature key with
        // a certificate and a non-empty chain.
        super(createClientSupport(vault, vaultPolicy), null);
    }

    public void addTrustedCACertificates(JCRYPTO_X509Certificate certs[]) throws SSLException
    {
        JSSLClientSupport clientSupport = (JSSLClientSupport)getClientSupport();
        // The cast holds because createClientSupport sets this pouch; it starts empty, so trust
        // comes only from certificates added here.
        JSSLCertificatePouch pouch = (JSSLCertificatePouch)clientSupport.getCACertificates();
        for (int i=0; i < certs.length; i++)
        {
            JSSLCertificate cert = new JSSLCertificate(certs[i]);
            pouch.addCertificate(cert);
        }
    }

    private static JSupport createClientSupport(Vault vault, PKIPolicy policy)
        throws Exception
    {
        // Shares the server factory's one-time generator setup, so both factories use the same
        // generators and the setup runs once for both.
        SSLServerSocketManager.init();
        JSSLSupport clientSupport = new JSSLClientSupport();

        KeyProvider kp = vault.primaryKeyProvider();
        KeyUsage ku = new KeyUsage();
        // key usage bit 0: digitalSignature
        ku.setField(0, true);
        DefaultVaultCallback gcb = new DefaultVaultCallback();
        PrivateKey privateKey = kp.getPrivateKey(ku, gcb);
        // Unlike the server side there is no fallback: any key matching digitalSignature is
        // accepted, whatever its algorithm.
        if (privateKey == null)
            throw new Exception("No private key suitable for SSL client " +
                "authentication usage.");

        // get the certificate chain associated with the key
        JCRYPTO_X509Certificate certificate = 
            (JCRYPTO_X509Certificate)kp.getCertificateForKey(privateKey, null);
        if (certificate == null)
            throw new Exception("No certificate associated with SSL key.");

        CertificateChain certChain = kp.getCertChainForCert(privateKey, certificate);
        // An empty chain is rejected as well as a missing one.
        if (certChain == null || certChain.getNumberOfCerts() == 0)
            throw new Exception("No certificate chain associated with SSL key.");

        JCRYPTO_X509Certificate[] certs = certChain.getCertificates();

        // build identity
        JSSLIdentity identity = new JSSLIdentity();
        identity.setPrivateKey(new JSSLPrivateKey(privateKey));
        for (int i=0; i < certs.length; i++)
        {
            JSSLCertificate cert = new JSSLCertificate(certs[i]);
            identity.addCertificate(cert);
        }

        // make pouch and add identity
        JSSLIdentityPouch pouch = new JSSLIdentityPouch();
        pouch.addIdentity(identity);

        // now set identities within client support
        clientSupport.setIdentities(pouch);

        // set cipher suites; use all of them
        SSLServerSocketFactory.getSupportedCipherSuites();
        // The client uses the full suite list defined on the server factory class.
        clientSupport.setCipherSuites(SSLServerSocketFactory.cipherSuites_All);

        // build an empty certificate pouch for the trusted CAs
        // and set the pouch
        JSSLCertificatePouch caPouch = new JSSLCertificatePouch();
        caPouch.setVerificationDepth(-1);
        clientSupport.setCACertificates(caPouch);

        // build a session cache, set timeouts and capacities,
        // and set the cache within client support
        JSSLSessionCache sessionCache = new JSSLSessionCache();
        sessionCache.setTimeout(sessionCacheTimeout);
        sessionCache.setCapacity(sessionCacheCapacity);
        clientSupport.setSessionCache(sessionCache);

        // No temporary key store, client authentication mode or flags are set on the client side.
        return clientSupport;
    }

}
