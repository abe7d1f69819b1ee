/*
 * Stand-in for the PKCS#11 device side: creates objects from templates and
 * generates secret keys (CKM_DES3_KEY_GEN, CKM_PBE_SHA1_DES3_EDE_CBC) inside
 * the software token. Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import java.security.SecureRandom;
import java.util.Hashtable;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.jcryptoki.Objects.ckSecretKey;
import com.elvinex.jcryptoki.Parameter.ckPBE_PARAMS;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;

public class ckKeyGenerator {

    private final ckSession session;

    ckKeyGenerator(ckSession session) {
        this.session = session;
    }

    /** A new object with the template's attributes (C_CreateObject). */
    public ckObject create(ckObjectTemplate template) throws ckException {
        Hashtable a = SoftObjects.fromTemplate(template, session.isDataKeyToken());
        return session.objectFor(session.createObject(a));
    }

    /** A new secret key (C_GenerateKey). */
    public ckSecretKey generate(ckMechanism mechanism, ckObjectTemplate template) throws ckException {
        byte[] value;
        if (mechanism.getType() == 936) {
            ckPBE_PARAMS p = (ckPBE_PARAMS) mechanism.getParameter();
            try {
                value = SoftObjects.pkcs12Derive(p.getPassword(), p.getSalt(), p.getIterations(), 1, 24);
            } catch (Exception e) {
                throw new ckException(5, "Key derivation failed: " + e.getMessage());
            }
        } else if (mechanism.getType() == 305) {
            value = new byte[24];
            // Parity bits are left random, unlike PKCS#11 CKM_DES3_KEY_GEN, which sets them in
            // generated keys.
            new SecureRandom().nextBytes(value);
        } else {
            throw new ckException(0x70, "Mechanism " + mechanism.getType() + " not supported for key generation");
        }
        Hashtable a = SoftObjects.fromTemplate(template, session.isDataKeyToken());
        a.put("class", new Integer(SoftObjects.CKO_SECRET_KEY));
        if (a.get("keyType") == null)
            a.put("keyType", new Integer(SoftObjects.CKK_DES3));
        a.put("value", value);
        return (ckSecretKey) session.objectFor(session.createObject(a));
    }
}
