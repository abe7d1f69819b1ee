package com.elvinex.jcrypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreement;
import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * JCRYPTO's DH key agreement: the next provider's, except that a peer key known by its public
 * value alone (JCryptoKeyFactory.PublicValue) takes the group of this side's private key.
 */
public class JCryptoKeyAgreement extends KeyAgreementSpi {

    /**
     * Field initialisers run before the constructor body, so the null check in the constructor
     * sees this lookup.
     */
    private final Provider next = JCryptoKeyFactory.next("KeyAgreement.DH");
    private final KeyAgreement inner;
    private DHParameterSpec group;

    public JCryptoKeyAgreement() throws NoSuchAlgorithmException {
        if (next == null)
            throw new NoSuchAlgorithmException("No DH key agreement");
        inner = KeyAgreement.getInstance("DH", next);
    }

    protected void engineInit(Key key, SecureRandom random) throws InvalidKeyException {
        // The group is taken before the inner init. A PublicValue peer in engineDoPhase depends on
        // it; for other keys it stays null.
        group = (key instanceof DHPrivateKey) ? ((DHPrivateKey) key).getParams() : null;
        inner.init(key, random);
    }

    protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Explicit DH parameters win over the private key's own group.
        group = (params instanceof DHParameterSpec) ? (DHParameterSpec) params
            : (key instanceof DHPrivateKey) ? ((DHPrivateKey) key).getParams() : null;
        inner.init(key, params, random);
    }

    protected Key engineDoPhase(Key key, boolean lastPhase) throws InvalidKeyException {
        // A key with no parameters and a known group is rebuilt with this side's p and g. Without
        // a group, the key goes to the inner agreement unchanged.
        if (key instanceof DHPublicKey && ((DHPublicKey) key).getParams() == null && group != null) {
            try {
                // The next provider's factory is used directly. This factory would only hand a
                // spec with a non-null p on to it anyway.
                key = KeyFactory.getInstance("DH", JCryptoKeyFactory.next("KeyFactory.DH")).generatePublic(
                    new DHPublicKeySpec(((DHPublicKey) key).getY(), group.getP(), group.getG()));
            } catch (Exception e) {
                // Only the message of the cause is kept.
                throw new InvalidKeyException(e.getMessage());
            }
        }
        return inner.doPhase(key, lastPhase);
    }

    protected byte[] engineGenerateSecret() {
        return inner.generateSecret();
    }

    protected int engineGenerateSecret(byte[] sharedSecret, int offset) throws ShortBufferException {
        return inner.generateSecret(sharedSecret, offset);
    }

    protected SecretKey engineGenerateSecret(String algorithm)
            throws NoSuchAlgorithmException, InvalidKeyException {
        return inner.generateSecret(algorithm);
    }
}
