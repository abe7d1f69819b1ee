package com.elvinex.pkcs11.provider;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;

/**
 * An RSA public key held on a token, with its CKA_ID; modulus and exponent
 * come from the key's template.
 */
public class PKCS11_RSA_PublicKeyHolder implements RSAPublicKey {

    private final ckRSAPublicKeyTemplate template;

    public PKCS11_RSA_PublicKeyHolder(ckRSAPublicKeyTemplate template) {
        this.template = template;
    }

    /** CKA_ID, or null. */
    public byte[] getID() {
        byte[] id = template.getID();
        // The ID is copied so callers can't change the template's array through it.
        return id == null ? null : id.clone();
    }

    public BigInteger getModulus() {
        // Signum 1 reads the template bytes as an unsigned big-endian value, so a leading 0x80
        // byte doesn't make the modulus negative.
        return new BigInteger(1, template.getModulus());
    }

    public BigInteger getPublicExponent() {
        return new BigInteger(1, template.getPublicExponent());
    }

    public String getAlgorithm() {
        return "RSA";
    }

    public String getFormat() {
        return "X.509";
    }

    /**
     * Builds the X.509 SubjectPublicKeyInfo named by getFormat through the platform's RSA key
     * factory. Answers null if that fails.
     */
    public byte[] getEncoded() {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(getModulus(), getPublicExponent())).getEncoded();
        } catch (Exception e) {
            return null;
        }
    }
}
