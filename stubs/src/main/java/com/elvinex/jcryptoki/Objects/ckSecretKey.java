/*
 * Stand-in for the PKCS#11 device side: a secret key on the software token
 * (CKM_DES3_CBC_PAD wrapping and unwrapping of other keys). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Parameter.ckByteArrayParam;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;

public class ckSecretKey extends ckKey {

    public ckSecretKey(ckSession session, int hObject) {
        super(session, hObject);
    }

    private Cipher cipher(ckMechanism mechanism, int mode) throws Exception {
        byte[] value = (byte[]) attrs().get("value");
        String alg;
        if (mechanism.getType() == 310)
            alg = "DESede";
        else if (mechanism.getType() == 293)
            alg = "DES";
        else
            throw new ckException(0x70, "Mechanism " + mechanism.getType() + " not supported");
        byte[] iv = ((ckByteArrayParam) mechanism.getParameter()).getValue();
        Cipher c = Cipher.getInstance(alg + "/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(value, alg), new IvParameterSpec(iv, 0, 8));
        return c;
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

    /** Unwraps a key: an RSA private key (PKCS#8) or a secret key value, with the template's attributes. */
    public ckKey unwrap(ckMechanism mechanism, byte[] wrapped, ckObjectTemplate template) throws ckException {
        require("unwrap");
        byte[] plain;
        try {
            plain = cipher(mechanism, Cipher.DECRYPT_MODE).doFinal(wrapped);
        } catch (ckException e) {
            throw e;
        } catch (Exception e) {
            throw new ckException(0x40, "Unwrapping failed: " + e.getMessage());
        }
        Hashtable a = SoftKeys.fromTemplate(session, template);
        if (((Integer) a.get("class")).intValue() == CKO_PRIVATE_KEY) {
            try {
                java.security.PrivateKey k = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(plain));
                a.put("jkey", k);
                a.put("keyType", new Integer(0));
                java.security.interfaces.RSAPrivateKey r = (java.security.interfaces.RSAPrivateKey) k;
                byte[] m = r.getModulus().toByteArray();
                a.put("modulus", m[0] == 0 ? java.util.Arrays.copyOfRange(m, 1, m.length) : m);
            } catch (Exception e) {
                throw new ckException(0x110, "Wrapped key is not a PKCS#8 RSA key");
            }
        } else {
            a.put("value", plain);
        }
        return (ckKey) session.objectFor(session.createObject(a));
    }
}
