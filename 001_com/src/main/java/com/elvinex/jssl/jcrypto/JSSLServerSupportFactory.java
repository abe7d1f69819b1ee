/*
 * Exposes configuration calls that delegate to state this class does not declare: CA certificates
 * go to cas, identities to ids, cache timing to cache, and DH parameters and temporary-key limits
 * to the store. All temporary-key lifetime and use limits read and write store slot 2 only.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSupportFactory;

import java.security.PrivateKey;

/**
 * Implementation of server side SSL support.
 */
public class JSSLServerSupportFactory extends JSSLServerSupport implements SSLSupportFactory {

    /**
     * Kept so that getPostVerifier can return it; setPostVerifier also passes it to cas.
     */
    protected CertificateVerifier verifier;

    public void addCACertificate(byte[] derCert) throws SSLException {
        JSSLCertificate c = JSSLCertificate.from(derCert);
        cas.addCertificate(c);
    }

    /**
     * The identity is added to ids only after every certificate parses, so a failing entry leaves
     * ids unchanged. The chain keeps its array order.
     */
    public void addCertificateChain(byte[][] chain, PrivateKey priv) throws SSLException {
        JSSLIdentity id = new JSSLIdentity();
        JSSLPrivateKey key = new JSSLPrivateKey(priv);
        id.setPrivateKey(key);

        for (int i = 0; i < chain.length; i++) {
            JSSLCertificate c = JSSLCertificate.from(chain[i]);

            id.addCertificate(c);
        }

        ids.addIdentity(id);
    }

    public byte[] getDHParameters() throws SSLException {
        return store.getParameters();
    }

    public long getMaximumCacheTime() {
        return cache.getTimeout();
    }

    public CertificateVerifier getPostVerifier() {
        return verifier;
    }

    public long getTmpKeyMaxLifetime() {
        return store.getLifetime(2);
    }

    public int getTmpKeyMaxUses() {
        return store.getMaxUses(2);
    }

    public void purge(long millis) {
        cache.purge(millis);
    }

    public void removeCACertificate(byte[] derCert) throws SSLException {
        JSSLCertificate c = JSSLCertificate.from(derCert);

        cas.removeCertificate(c);
    }

    public void setDHParameters(byte[] params) throws SSLException {
        store.setParameters(params);
    }

    public void setMaximumCacheTime(long millis) {
        cache.setTimeout(millis);
    }

    public void setPostVerifier(CertificateVerifier verifier) {
        this.verifier = verifier;
        cas.setPostVerifier(verifier);
    }

    public void setTmpKeyMaxLifetime(long tmpKeyMaxLifetime) {
        store.setLifetime(2, tmpKeyMaxLifetime);
    }

    public void setTmpKeyMaxUses(int uses) {
        store.setMaxUses(2, uses);
    }
}
