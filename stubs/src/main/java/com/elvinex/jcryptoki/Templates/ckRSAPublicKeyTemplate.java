/*
 * Stand-in for the PKCS#11 device side: the attribute template of an RSA public key (CKO_PUBLIC_KEY, CKK_RSA).
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Templates;

public class ckRSAPublicKeyTemplate extends ckObjectTemplate {

    /** @param withClassAndType also set CKA_CLASS and CKA_KEY_TYPE now */
    public ckRSAPublicKeyTemplate(boolean withClassAndType) {
        super(2, 0, withClassAndType);
    }
}
