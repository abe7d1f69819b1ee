package com.elvinex.jcrypto.pkcs;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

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
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * PKCS#8 private keys: the plain PrivateKeyInfo, and the password-protected
 * EncryptedPrivateKeyInfo using a PKCS#5 or PKCS#12 password-based cipher.
 * The key material itself is handled by the JDK key factories and ciphers.
 */
public class PKCS_8 {

    /**
     * Used only when encrypting. Decryption reads the salt and iteration count stored in the
     * input.
     */
    private static final int SALT_LENGTH = 8;
    private static final int ITERATIONS = 2048;

    private PKCS_8() {
    }

    /** PrivateKeyInfo of a key. */
    public static ASN1Object encodePrivateKeyInfo(PrivateKey key) throws PKCSException {
        byte[] der = key.getEncoded();
        // A null encoding, or a format other than PKCS#8, is rejected before any parsing.
        if (der == null || !"PKCS#8".equalsIgnoreCase(key.getFormat()))
            throw new PKCSException("Key has no PKCS#8 encoding: " + key.getAlgorithm());
        try {
            // The JDK encoding is parsed into a tree so that it can be embedded in other
            // structures.
            return DERCoder.decode(der);
        } catch (Exception e) {
            throw new PKCSException(e);
        }
    }

    /** The key held in a PrivateKeyInfo. */
    public static PrivateKey decodePrivateKeyInfo(ASN1Object info) throws PKCSException {
        try {
            ASN1Sequence seq = (ASN1Sequence) info;
            // Component 0 is the version and component 1 the privateKeyAlgorithm.
            AlgorithmIdentifier alg = new AlgorithmIdentifier(seq.getComponent(1));
            ASN1ObjectIdentifier oid = alg.getAlgorithm();
            String name;
            if (oid.equals(OIDs.rsaEncryption) || oid.equals(OIDs.rsa))
                name = "RSA";
            else if (oid.equals(OIDs.dsaANSI) || oid.equals(OIDs.dsa))
                name = "DSA";
            else if (oid.equals(OIDs.dhKeyAgreement))
                name = "DH";
            else if (oid.toString().equals("1.2.840.10045.2.1"))
                name = "EC";
            else
                throw new PKCSException("Unsupported key algorithm " + oid);
            // The whole PrivateKeyInfo is re-encoded and passed on, so the JDK factory parses the
            // key material itself.
            return KeyFactory.getInstance(name).generatePrivate(new PKCS8EncodedKeySpec(DERCoder.encode(seq)));
        } catch (PKCSException e) {
            throw e;
        } catch (Exception e) {
            throw new PKCSException("Invalid PrivateKeyInfo: " + e.getMessage(), e);
        }
    }

    /** The DER EncryptedPrivateKeyInfo of a key, protected by the pass phrase. */
    public static byte[] encode(Buffer passPhrase, PrivateKey key, ASN1ObjectIdentifier pbeAlgorithm)
            throws PKCSException {
        try {
            // A fresh random salt per call means encrypting the same key twice gives different
            // output.
            byte[] plain = DERCoder.encode(encodePrivateKeyInfo(key));
            byte[] salt = new byte[SALT_LENGTH];
            new SecureRandom().nextBytes(salt);
            Cipher c = cipher(pbeAlgorithm, passPhrase, salt, ITERATIONS, Cipher.ENCRYPT_MODE);
            byte[] enc = c.doFinal(plain);

            // The parameters are SEQUENCE { salt OCTET STRING, iterations INTEGER }, the same
            // layout PassPhraseProtect.pbeParameters builds.
            ASN1Sequence params = new ASN1Sequence(2);
            params.addComponent(new ASN1OctetString(salt));
            params.addComponent(new ASN1Integer(ITERATIONS));
            ASN1Sequence epki = new ASN1Sequence(2);
            epki.addComponent(new AlgorithmIdentifier(pbeAlgorithm, params).toASN1Object());
            epki.addComponent(new ASN1OctetString(enc));
            return DERCoder.encode(epki);
        } catch (PKCSException e) {
            throw e;
        } catch (Exception e) {
            throw new PKCSException("PKCS#8 encryption failed: " + e.getMessage(), e);
        }
    }

    /** The key in a DER EncryptedPrivateKeyInfo, decrypted with the pass phrase. */
    public static PrivateKey decode(Buffer passPhrase, byte[] encrypted) throws PKCSException {
        byte[] plain;
        try {
            ASN1Sequence epki = (ASN1Sequence) DERCoder.decode(encrypted);
            AlgorithmIdentifier alg = new AlgorithmIdentifier(epki.getComponent(0));
            ASN1Sequence params = (ASN1Sequence) alg.getParameters();
            byte[] salt = ((ASN1OctetString) params.getComponent(0)).getValue();
            int iterations = ((ASN1Integer) params.getComponent(1)).getIntValue();
            byte[] enc = ((ASN1OctetString) epki.getComponent(1)).getValue();
            Cipher c = cipher(alg.getAlgorithm(), passPhrase, salt, iterations, Cipher.DECRYPT_MODE);
            plain = c.doFinal(enc);
        } catch (javax.crypto.BadPaddingException e) {
            throw new PKCSException("Wrong pass phrase or damaged key");
        } catch (PKCSException e) {
            throw e;
        } catch (Exception e) {
            throw new PKCSException("PKCS#8 decryption failed: " + e.getMessage(), e);
        }
        try {
            // A wrong pass phrase can pass the padding check by chance. The result then fails to
            // parse and is reported with the same message.
            return decodePrivateKeyInfo(DERCoder.decode(plain));
        } catch (Exception e) {
            throw new PKCSException("Wrong pass phrase or damaged key");
        }
    }

    private static Cipher cipher(ASN1ObjectIdentifier alg, Buffer passPhrase, byte[] salt, int iterations,
                                 int mode) throws Exception {
        // The OID must map to a JCA name starting with "PBEWith". That same name selects both the
        // key factory and the cipher.
        String name = OIDs.getStringFromOID(alg);
        if (!name.startsWith("PBEWith"))
            throw new PKCSException("Not a password-based algorithm: " + alg);
        // The pass phrase buffer holds two bytes per character, big-endian.
        byte[] b = passPhrase.getBuf();
        // An odd trailing byte is ignored, and a trailing 00 00 pair becomes a U+0000 character.
        // For example, 00 61 00 62 gives "ab".
        char[] pw = new char[b.length / 2];
        for (int i = 0; i < pw.length; i++)
            pw[i] = (char) (((b[2 * i] & 0xff) << 8) | (b[2 * i + 1] & 0xff));
        SecretKey k = SecretKeyFactory.getInstance(name).generateSecret(new PBEKeySpec(pw));
        Cipher c = Cipher.getInstance(name);
        c.init(mode, k, new PBEParameterSpec(salt, iterations));
        return c;
    }
}
