/*
 * Stand-in for the PKCS#11 device side: an RSA public key on the software
 * token (CKM_RSA_PKCS verification, encryption and key wrapping).
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.security.MessageDigest;
import java.security.PublicKey;

import javax.crypto.Cipher;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Query.ckMechanism;

public class ckRSAPublicKey extends ckPublicKey {

    public ckRSAPublicKey(ckSession session, int hObject) {
        super(session, hObject);
    }

    private PublicKey key() throws ckException {
        Object k = attrs().get("jkey");
        if (!(k instanceof PublicKey))
            throw new ckException(0x60, "Key material not available");
        return (PublicKey) k;
    }

    private Cipher cipher(ckMechanism mechanism, int mode) throws Exception {
        if (mechanism.getType() != 1)
            throw new ckException(0x70, "Mechanism " + mechanism.getType() + " not supported");
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key());
        return c;
    }

    public byte[] encrypt(ckMechanism mechanism, byte[] input) throws ckException {
        require("encrypt");
        try {
            return cipher(mechanism, Cipher.ENCRYPT_MODE).doFinal(input);
        } catch (ckException e) {
            throw e;
        } catch (Exception e) {
            throw new ckException(5, "Encryption failed: " + e.getMessage());
        }
    }

    public boolean verify(ckMechanism mechanism, byte[] input, byte[] signature) throws ckException {
        require("verify");
        try {
            return MessageDigest.isEqual(input, cipher(mechanism, Cipher.DECRYPT_MODE).doFinal(signature));
        } catch (ckException e) {
            throw e;
        } catch (Exception e) {
            return false;
        }
    }

    public byte[] wrap(ckMechanism mechanism, ckKey key) throws ckException {
        require("wrap");
        try {
            return cipher(mechanism, Cipher.ENCRYPT_MODE).doFinal(key.extractableValue());
        } catch (ckException e) {
            throw e;
        } catch (Exception e) {
            throw new ckException(5, "Wrapping failed: " + e.getMessage());
        }
    }
}
