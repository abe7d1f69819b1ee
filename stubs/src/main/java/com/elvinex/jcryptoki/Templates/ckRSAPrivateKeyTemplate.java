/*
 * Stand-in for the PKCS#11 device side: the attribute template of an RSA private key (CKO_PRIVATE_KEY, CKK_RSA).
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Templates;

public class ckRSAPrivateKeyTemplate extends ckObjectTemplate {

    /** @param withClassAndType also set CKA_CLASS and CKA_KEY_TYPE now */
    public ckRSAPrivateKeyTemplate(boolean withClassAndType) {
        super(3, 0, withClassAndType);
    }
}
