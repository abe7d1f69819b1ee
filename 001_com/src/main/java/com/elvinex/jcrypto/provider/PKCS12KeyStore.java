package com.elvinex.jcrypto.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * The "PKCS12" key store service of JCRYPTO. It hands on to the JDK's PKCS12
 * key store.
 */
public class PKCS12KeyStore extends KeyStoreSpi {

    private final KeyStore ks;

    public PKCS12KeyStore() throws KeyStoreException {
        KeyStore k;
        try {
            // Only NoSuchProviderException is wrapped. A KeyStoreException from getInstance passes
            // straight through the constructor.
            k = KeyStore.getInstance("PKCS12", "SUN");
        } catch (java.security.NoSuchProviderException e) {
            throw new KeyStoreException(e);
        }
        ks = k;
    }

    public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        try {
            return ks.getKey(alias, password);
        } catch (KeyStoreException e) {
            // These engine methods cannot declare KeyStoreException. A KeyStore that has not been
            // loaded throws one, so reading before engineLoad surfaces as IllegalStateException
            // from every such method.
            throw new IllegalStateException(e);
        }
    }

    public Certificate[] engineGetCertificateChain(String alias) {
        try {
            return ks.getCertificateChain(alias);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public Certificate engineGetCertificate(String alias) {
        try {
            return ks.getCertificate(alias);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public Date engineGetCreationDate(String alias) {
        try {
            return ks.getCreationDate(alias);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        // Write methods declare KeyStoreException, so errors from the inner store pass through
        // unchanged.
        ks.setKeyEntry(alias, key, password, chain);
    }

    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        ks.setKeyEntry(alias, key, chain);
    }

    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        ks.setCertificateEntry(alias, cert);
    }

    public void engineDeleteEntry(String alias) throws KeyStoreException {
        ks.deleteEntry(alias);
    }

    public Enumeration engineAliases() {
        try {
            return ks.aliases();
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean engineContainsAlias(String alias) {
        try {
            return ks.containsAlias(alias);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public int engineSize() {
        try {
            return ks.size();
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean engineIsKeyEntry(String alias) {
        try {
            return ks.isKeyEntry(alias);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean engineIsCertificateEntry(String alias) {
        try {
            return ks.isCertificateEntry(alias);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public String engineGetCertificateAlias(Certificate cert) {
        try {
            return ks.getCertificateAlias(cert);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public void engineStore(OutputStream out, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        try {
            ks.store(out, password);
        } catch (KeyStoreException e) {
            // KeyStoreException is not declared by engineStore, so it reaches the caller as an
            // IOException with the original as cause.
            throw new IOException(e);
        }
    }

    public void engineLoad(InputStream in, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        // This must run before any other call; it is what makes the inner store usable. A null
        // stream creates an empty store.
        ks.load(in, password);
    }
}
