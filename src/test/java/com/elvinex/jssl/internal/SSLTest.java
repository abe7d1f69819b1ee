package com.elvinex.jssl.internal;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import com.elvinex.jssl.impl.ProtocolVersion;

/** The TLS 1.0 master secret against the RFC 2246 PRF built from the JDK's HMACs. */
public class SSLTest {

    /**
     * P_hash: A(i) = HMAC(secret, A(i-1)) with A(0) = seed, output HMAC(secret, A(i) + seed), cut
     * at 48 bytes: three MD5 rounds, or three SHA-1 rounds with 8 bytes of the last.
     */
    private static byte[] pHash(String alg, byte[] secret, byte[] seed) throws Exception {
        Mac mac = Mac.getInstance(alg);
        mac.init(new SecretKeySpec(secret, alg));
        byte[] out = new byte[48];
        byte[] a = seed;
        for (int o = 0; o < out.length; ) {
            a = mac.doFinal(a);
            // update followed by doFinal(seed) computes HMAC over A(i) followed by the seed.
            mac.update(a);
            byte[] h = mac.doFinal(seed);
            for (int j = 0; j < h.length && o < out.length; j++)
                out[o++] = h[j];
        }
        return out;
    }

    /** A DH premaster secret of 256 bytes (a 2048-bit group) has halves longer than the HMAC block. */
    @Test
    public void masterSecretFromLongPremaster() throws Exception {
        byte[] premaster = new byte[256];
        for (int i = 0; i < premaster.length; i++)
            premaster[i] = (byte) (i * 7 + 1);
        byte[] clientRandom = new byte[32], serverRandom = new byte[32];
        Arrays.fill(clientRandom, (byte) 1);
        Arrays.fill(serverRandom, (byte) 2);
        // Label, client random, server random: 13 + 32 + 32 = 77 bytes.
        byte[] seed = new byte[77];
        System.arraycopy("master secret".getBytes("ISO-8859-1"), 0, seed, 0, 13);
        System.arraycopy(clientRandom, 0, seed, 13, 32);
        System.arraycopy(serverRandom, 0, seed, 45, 32);
        // Each 128-byte half is longer than the 64-byte HMAC block, so HMAC hashes the key first.
        byte[] expected = pHash("HmacMD5", Arrays.copyOfRange(premaster, 0, 128), seed);
        byte[] sha = pHash("HmacSHA1", Arrays.copyOfRange(premaster, 128, 256), seed);
        // The TLS 1.0 PRF is P_MD5 XOR P_SHA1.
        for (int i = 0; i < expected.length; i++)
            expected[i] ^= sha[i];

        assertArrayEquals(expected, SSL.masterSecret(ProtocolVersion.TLSV1, premaster, clientRandom, serverRandom,
            MessageDigest.getInstance("SHA-1"), MessageDigest.getInstance("MD5")));
    }
}
