package com.elvinex.jcrypto.provider.crypto.cipher;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;

import javax.crypto.Cipher;

import com.elvinex.jcrypto.asn1.ASN1Null;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;

/**
 * RSASSA-PKCS1-v1_5 signatures: the message digest (set by the subclass in
 * hash) is wrapped in a DigestInfo and processed with the RSA key under
 * PKCS#1 block type 1/2 padding by the JDK's RSA cipher.
 */
public abstract class RSASignature extends SignatureSpi {

    /** The digest of the message; subclasses set it. */
    protected MessageDigest hash;

    private final String name;
    private final ASN1ObjectIdentifier digestOID;
    private PrivateKey privateKey;
    private PublicKey publicKey;

    /**
     * The subclass must assign hash before any init or update is called; all of them use it.
     */
    protected RSASignature(String name, ASN1ObjectIdentifier digestOID) {
        this.name = name;
        this.digestOID = digestOID;
    }

    public String toString() {
        return name;
    }

    private byte[] digestInfo() throws SignatureException {
        try {
            // This builds SEQUENCE { AlgorithmIdentifier(digest OID, NULL), OCTET STRING digest }.
            // For SHA-1, the 20-byte digest gives a 35-byte DigestInfo.
            ASN1Sequence di = new ASN1Sequence(2);
            di.addComponent(new AlgorithmIdentifier(digestOID, new ASN1Null()));
            // digest() also resets the hash, so the next signature starts from empty input.
            di.addComponent(new ASN1OctetString(hash.digest()));
            return DERCoder.encode(di);
        } catch (Exception e) {
            throw new SignatureException(name + ": " + e.getMessage());
        }
    }

    private static Cipher rsa() throws Exception {
        // A fresh cipher is fetched on every sign and verify, so no cipher state is shared between
        // calls.
        return Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
        // The comparison is case-sensitive; a key reporting "rsa" is refused.
        if (!"RSA".equals(key.getAlgorithm()))
            throw new InvalidKeyException(name + " needs an RSA key");
        privateKey = key;
        // Initialising for one direction clears the other key, so sign and verify never both
        // apply.
        publicKey = null;
        // Data fed before init is discarded.
        hash.reset();
    }

    protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
        if (!"RSA".equals(key.getAlgorithm()))
            throw new InvalidKeyException(name + " needs an RSA key");
        publicKey = key;
        privateKey = null;
        hash.reset();
    }

    protected void engineUpdate(byte b) {
        hash.update(b);
    }

    protected void engineUpdate(byte[] b, int off, int len) {
        hash.update(b, off, len);
    }

    protected byte[] engineSign() throws SignatureException {
        if (privateKey == null)
            throw new SignatureException(name + " not initialised for signing");
        try {
            Cipher c = rsa();
            // Encrypting with the private key makes the JDK's RSA cipher apply block type 1
            // padding. appRandom is the random the Signature was initialised with.
            c.init(Cipher.ENCRYPT_MODE, privateKey, appRandom);
            return c.doFinal(digestInfo());
        } catch (SignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new SignatureException(name + ": " + e.getMessage());
        }
    }

    protected boolean engineVerify(byte[] sig) throws SignatureException {
        if (publicKey == null)
            throw new SignatureException(name + " not initialised for verification");
        // The digest is taken before the cipher work, so the hash is reset even when verification
        // fails.
        byte[] expected = digestInfo();
        try {
            Cipher c = rsa();
            c.init(Cipher.DECRYPT_MODE, publicKey);
            return MessageDigest.isEqual(expected, c.doFinal(sig));
        } catch (javax.crypto.BadPaddingException e) {
            // A signature that does not unpad is reported as invalid rather than as an error.
            // Other failures, such as a wrong length, still throw.
            return false;
        } catch (Exception e) {
            throw new SignatureException(name + ": " + e.getMessage());
        }
    }

    protected void engineSetParameter(String param, Object value) {
        throw new InvalidParameterException(name + " has no parameters");
    }

    protected Object engineGetParameter(String param) {
        throw new InvalidParameterException(name + " has no parameters");
    }
}
