package com.elvinex.jcrypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * X9.42 Diffie-Hellman key pairs, made by the next provider's DH key pair generator.
 */
public class X942DHKeyPairGenerator extends KeyPairGeneratorSpi {

    private final KeyPairGenerator inner;

    public X942DHKeyPairGenerator() throws NoSuchAlgorithmException {
        inner = KeyPairGenerator.getInstance("DH", JCryptoKeyFactory.next("KeyPairGenerator.DH"));
    }

    public void initialize(int keysize, SecureRandom random) {
        inner.initialize(keysize, random);
    }

    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        inner.initialize(params, random);
    }

    public KeyPair generateKeyPair() {
        return inner.generateKeyPair();
    }
}
