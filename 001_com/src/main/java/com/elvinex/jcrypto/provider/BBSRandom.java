package com.elvinex.jcrypto.provider;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * The "BBS" random generator service. It hands on to the JDK's SHA1PRNG
 * generator; seed material given to it is mixed in.
 */
public class BBSRandom extends SecureRandomSpi {

    private final SecureRandom inner;

    public BBSRandom() throws NoSuchAlgorithmException {
        // SHA1PRNG is fetched from the SUN provider by name, so it never resolves to another
        // provider's. Without SUN the constructor fails, and the BBS service cannot be created.
        inner = SecureRandom.getInstance("SHA1PRNG", sun());
    }

    private static java.security.Provider sun() throws NoSuchAlgorithmException {
        java.security.Provider p = java.security.Security.getProvider("SUN");
        if (p == null)
            throw new NoSuchAlgorithmException("SUN provider missing");
        return p;
    }

    /**
     * The seed supplements the inner generator's state rather than replacing it.
     */
    protected void engineSetSeed(byte[] seed) {
        inner.setSeed(seed);
    }

    protected void engineNextBytes(byte[] bytes) {
        inner.nextBytes(bytes);
    }

    protected byte[] engineGenerateSeed(int numBytes) {
        return inner.generateSeed(numBytes);
    }
}
