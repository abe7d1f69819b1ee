/*
 * Stand-in for the PKCS#11 device side: an RSA private key on the software
 * token (CKM_RSA_PKCS signing and decryption, CKM_SHA1_RSA_PKCS signing,
 * unwrapping of secret keys). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.Hashtable;

import javax.crypto.Cipher;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;

public class ckRSAPrivateKey extends ckKey {

    public ckRSAPrivateKey(ckSession session, int hObject) {
        super(session, hObject);
    }

    PrivateKey key() throws ckException {
        Object k = attrs().get("jkey");
        if (!(k instanceof PrivateKey))
            throw new ckException(0x60, "Key material not available");
        return (PrivateKey) k;
    }

    public byte[] sign(ckMechanism mechanism, byte[] data) throws ckException {
        require("sign");
        try {
            if (mechanism.getType() == 6) {
                Signature s = Signature.getInstance("SHA1withRSA");
                s.initSign(key());
                s.update(data);
                return s.sign();
            }
            if (mechanism.getType() != 1)
                throw new ckException(0x70, "Mechanism " + mechanism.getType() + " not supported for signing");
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, key());
            return c.doFinal(data);
        } catch (ckException e) {
            throw e;
        } catch (Exception e) {
            throw new ckException(5, "Signing failed: " + e.getMessage());
        }
    }

    public byte[] decrypt(ckMechanism mechanism, byte[] data) throws ckException {
        require("decrypt");
        return rsaDecrypt(mechanism, data);
    }

    private byte[] rsaDecrypt(ckMechanism mechanism, byte[] data) throws ckException {
        if (mechanism.getType() != 1)
            throw new ckException(0x70, "Mechanism " + mechanism.getType() + " not supported");
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key());
            return c.doFinal(data);
        } catch (Exception e) {
            throw new ckException(0x40, "Decryption failed: " + e.getMessage());
        }
    }

    /** Unwraps a secret key encrypted to this key; the new key gets the template's attributes. */
    public ckKey unwrap(ckMechanism mechanism, byte[] wrapped, ckObjectTemplate template) throws ckException {
        require("unwrap");
        byte[] value = rsaDecrypt(mechanism, wrapped);
        Hashtable a = SoftKeys.fromTemplate(session, template);
        a.put("value", value);
        return (ckKey) session.objectFor(session.createObject(a));
    }
}
