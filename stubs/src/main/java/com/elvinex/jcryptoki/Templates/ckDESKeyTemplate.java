/*
 * Stand-in for the PKCS#11 device side: the attribute template of a DES or triple-DES secret key (CKO_SECRET_KEY, CKK_DES3 by default).
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Templates;

public class ckDESKeyTemplate extends ckObjectTemplate {

    /** @param withClassAndType also set CKA_CLASS and CKA_KEY_TYPE now */
    public ckDESKeyTemplate(boolean withClassAndType) {
        super(4, 21, withClassAndType);
    }
}
