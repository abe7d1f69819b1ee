package com.elvinex.jcrypto.pkcs;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * Password-based encryption of a byte array (PKCS#5 v1.5 and PKCS#12 PBE
 * schemes), written as SEQUENCE { AlgorithmIdentifier { oid, { salt, iterations } },
 * OCTET STRING encrypted }. The ciphers and key derivation are the JDK's.
 */
public class PassPhraseProtect {

    /**
     * Used only by encode. decode reads the salt and iteration count stored with the data.
     */
    public static final int DEFAULT_ITERATIONS = 2048;
    public static final int DEFAULT_SALT_LENGTH = 8;

    public PassPhraseProtect() {
    }

    static boolean isPKCS12(ASN1ObjectIdentifier alg) {
        // OIDs under the PKCS#12 PBE arc select the two-byte password conversion in chars.
        return alg.toString().startsWith("1.2.840.113549.1.12.1.");
    }

    /**
     * Password characters from bytes: for PKCS#12 schemes two bytes per character
     * (a trailing 00 00 dropped), for PKCS#5 one byte per character.
     */
    static char[] chars(byte[] password, ASN1ObjectIdentifier alg) {
        // Each byte becomes one character from 0 to 255, so 0x61 gives 'a'.
        if (!isPKCS12(alg)) {
            char[] c = new char[password.length];
            for (int i = 0; i < c.length; i++)
                c[i] = (char) (password[i] & 0xff);
            return c;
        }
        int n = password.length / 2;
        // Only one terminating 00 00 is removed, and an odd trailing byte is ignored. For example,
        // 00 61 00 62 00 00 gives "ab".
        if (n > 0 && password[2 * n - 1] == 0 && password[2 * n - 2] == 0)
            n--;
        char[] c = new char[n];
        for (int i = 0; i < n; i++)
            c[i] = (char) (((password[2 * i] & 0xff) << 8) | (password[2 * i + 1] & 0xff));
        return c;
    }

    /** Encrypts or decrypts with a password-based scheme. */
    public static byte[] crypt(int mode, ASN1ObjectIdentifier alg, char[] password, byte[] salt, int iterations,
                               byte[] data) throws NoSuchAlgorithmException, PKCSException {
        String name = OIDs.getStringFromOID(alg);
        // An OID without a PBE name is reported as an unsupported algorithm, not as bad data.
        if (!name.startsWith("PBEWith"))
            throw new NoSuchAlgorithmException("Not a password-based algorithm: " + alg);
        try {
            SecretKey k = SecretKeyFactory.getInstance(name).generateSecret(new PBEKeySpec(password));
            Cipher c = Cipher.getInstance(name);
            c.init(mode, k, new PBEParameterSpec(salt, iterations));
            return c.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (javax.crypto.BadPaddingException e) {
            throw new PKCSException("Wrong pass phrase or damaged data");
        } catch (Exception e) {
            throw new PKCSException(e);
        }
    }

    /** AlgorithmIdentifier parameters { salt, iterations }. */
    public static ASN1Sequence pbeParameters(byte[] salt, int iterations) {
        ASN1Sequence params = new ASN1Sequence(2);
        params.addComponent(new ASN1OctetString(salt));
        params.addComponent(new ASN1Integer(iterations));
        return params;
    }

    public byte[] decode(byte[] password, ASN1Object parameters) throws NoSuchAlgorithmException, PKCSException {
        try {
            // Expects the SEQUENCE written by encode: the AlgorithmIdentifier first, then the
            // ciphertext. Other shapes fail with a cast error, which is wrapped below.
            ASN1Sequence seq = (ASN1Sequence) parameters;
            AlgorithmIdentifier alg = new AlgorithmIdentifier(seq.getComponent(0));
            ASN1Sequence p = (ASN1Sequence) alg.getParameters();
            byte[] salt = ((ASN1OctetString) p.getComponent(0)).getValue();
            int it = ((ASN1Integer) p.getComponent(1)).getIntValue();
            byte[] enc = ((ASN1OctetString) seq.getComponent(1)).getValue();
            // The password is converted using the stored algorithm, so the same bytes yield the
            // same characters as during encode.
            return crypt(Cipher.DECRYPT_MODE, alg.getAlgorithm(), chars(password, alg.getAlgorithm()), salt, it, enc);
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (PKCSException e) {
            throw e;
        } catch (Exception e) {
            throw new PKCSException("Invalid encrypted data: " + e.getMessage(), e);
        }
    }

    public byte[] encode(byte[] password, byte[] data, ASN1ObjectIdentifier alg)
            throws NoSuchAlgorithmException, PKCSException {
        return encode(password, data, alg, -1);
    }

    /** An iteration count of -1 means the default. */
    public byte[] encode(byte[] password, byte[] data, ASN1ObjectIdentifier alg, int iterations)
            throws NoSuchAlgorithmException, PKCSException {
        // Any count below 1, not only -1, falls back to 2048.
        if (iterations < 1)
            iterations = DEFAULT_ITERATIONS;
        byte[] salt = new byte[DEFAULT_SALT_LENGTH];
        // A new random salt each call. It is stored in the output so that decode can recover it.
        new SecureRandom().nextBytes(salt);
        byte[] enc = crypt(Cipher.ENCRYPT_MODE, alg, chars(password, alg), salt, iterations, data);
        ASN1Sequence seq = new ASN1Sequence(2);
        seq.addComponent(new AlgorithmIdentifier(alg, pbeParameters(salt, iterations)).toASN1Object());
        seq.addComponent(new ASN1OctetString(enc));
        try {
            return DERCoder.encode(seq);
        } catch (Exception e) {
            throw new PKCSException(e);
        }
    }
}
