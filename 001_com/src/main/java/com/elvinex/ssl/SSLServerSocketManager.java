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
import com.elvinex.jssl.jcrypto.JSSLCertificate;
import com.elvinex.jssl.jcrypto.JSSLCertificatePouch;
import com.elvinex.jssl.jcrypto.JSSLIdentity;
import com.elvinex.jssl.jcrypto.JSSLIdentityPouch;
import com.elvinex.jssl.jcrypto.JSSLPrivateKey;
import com.elvinex.jssl.jcrypto.JSSLServerSupport;
import com.elvinex.jssl.jcrypto.JSSLSessionCache;
import com.elvinex.jssl.jcrypto.JSSLTmpKeyStore;
import com.elvinex.jssl.jcrypto.JSSLUtils;

import java.security.PrivateKey;
import java.security.SecureRandom;

public final class SSLServerSocketManager extends SSLServerSocketFactory 
{
    private static int sessionCacheCapacity = 64;
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, i.e. 12 hours.
     */
    private static int sessionCacheTimeout = 12 * 60 * 60 * 1000;
    private static int tmpKeyMaxUses = 100;
    /**
     * 10 * 60 * 1000 = 600,000 ms, i.e. 10 minutes.
     */
    private static int tmpKeyLifetime = 10 * 60 * 1000;
    private static int flags = 18;

    private static boolean initialized = false;

    /**
     *
     *  This class manages the creation of an SSL Server Socket using BPKI Plus.
     *  @param vault (Vault): The vault in which the Server keys have been downloaded.
     *  @param policy The policy used by the vault.
     */
    public SSLServerSocketManager(Vault vault, PKIPolicy policy) throws Exception
    {
        // The support object is built before super runs, so the helper must be static; a missing
        // key, certificate or chain aborts construction.
        super(null, createServerSupport(vault, policy));
    }

    public void addTrustedCACertificates(JCRYPTO_X509Certificate certs[]) throws SSLException
    {
        // The casts hold because the support and CA pouch are the ones set in createServerSupport.
        // Certificates added here extend the initially empty trust set.
        JSSLServerSupport serverSupport = (JSSLServerSupport)getServerSupport();
        JSSLCertificatePouch pouch = (JSSLCertificatePouch)serverSupport.getCACertificates();
        for (int i=0; i < certs.length; i++)
        {
            JSSLCertificate cert = new JSSLCertificate(certs[i]);
            pouch.addCertificate(cert);
        }
    }

    private static JSupport createServerSupport(Vault vault, PKIPolicy policy) throws Exception
    {
        init();
        JSSLServerSupport serverSupport = new JSSLServerSupport();

        KeyProvider kp = vault.primaryKeyProvider();
        KeyUsage ku = new KeyUsage();
        // key usage bit 2: keyEncipherment
        ku.setField(2, true);
        DefaultVaultCallback gcb = new DefaultVaultCallback();
        PrivateKey privateKey = kp.getPrivateKey(ku, gcb);
        // Without a keyEncipherment key, a digitalSignature key is accepted only if its algorithm
        // is DSA; any other algorithm is discarded.
        if (privateKey == null)
        {
            // Fall back to a DSA key with digitalSignature usage (bit 0).
            ku = new KeyUsage();
            ku.setField(0, true);
            privateKey = kp.getPrivateKey(ku, new DefaultVaultCallback());
            if (privateKey == null || ! "DSA".equals(privateKey.getAlgorithm()))
            {
                privateKey = null;
            }
        }
        if (privateKey == null)
            throw new Exception("No private key suitable for SSL server " +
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
        // Certificates are added in the order getCertificates returns them.
        for (int i=0; i < certs.length; i++)
        {
            JSSLCertificate cert = new JSSLCertificate(certs[i]);
            identity.addCertificate(cert);
        }

        // make pouch and add identity
        JSSLIdentityPouch pouch = new JSSLIdentityPouch();
        pouch.addIdentity(identity);

        // now set identities within server support
        serverSupport.setIdentities(pouch);

        // set cipher suites; use all of them
        SSLServerSocketFactory.getSupportedCipherSuites();
        serverSupport.setCipherSuites(SSLServerSocketFactory.cipherSuites_All);

        // build an empty certificate pouch for the trusted CAs
        // and set the pouch
        JSSLCertificatePouch caPouch = new JSSLCertificatePouch();
        caPouch.setVerificationDepth(-1);
        serverSupport.setCACertificates(caPouch);

        // build a session cache, set timeouts and capacities,
        // and set the cache within server support
        JSSLSessionCache sessionCache = new JSSLSessionCache();
        sessionCache.setTimeout(sessionCacheTimeout);
        sessionCache.setCapacity(sessionCacheCapacity);
        serverSupport.setSessionCache(sessionCache);

        // build a temporary key store, based on lifetime and uses,
        // and set it within server support.
        // this sets the tmp key lifetime at 10 minutes and
        // its maximum uses at 100.  It also calls pregenerate tempkeys
        // to get the full key store ready to go.
        JSSLTmpKeyStore tmpKeyStore = new JSSLTmpKeyStore();
        tmpKeyStore.setMaxUses(2, tmpKeyMaxUses);
        tmpKeyStore.setLifetime(2, tmpKeyLifetime);
        serverSupport.setTmpKeyStore(tmpKeyStore);
        // Called after setTmpKeyStore so that pregeneration fills the store configured above.
        serverSupport.pregenerateTmpKeys();

        // Set the client authentication mode.  The flags field
        // controls the server side behavior.
        serverSupport.setClientAuthentication(0);
        serverSupport.setFlags(flags);
        return serverSupport;
    }

    static void init() throws SSLException
    {
        // The flag is set before the generators are created, so a failure is reported only to the
        // first caller; later calls return at once.
        if (initialized)
            return;

        initialized = true;

        try
        {
            // The generators are looked up by name among the installed providers; any failure
            // becomes an SSLException without the cause.
            SecureRandom secureRandom = SecureRandom.getInstance("BBS");
            SecureRandom secureDigestRandom = SecureRandom.getInstance("MD5");
            JSSLUtils.setPRNGs(secureRandom, secureDigestRandom);
            // getSeed(20) supplies 20 seed bytes.
            JSSLUtils.seed(SecureRandom.getSeed(20));
        }
        catch (Exception ex)
        {
            throw new SSLException("Error initializing SSL random generators");
        }
    }

}
