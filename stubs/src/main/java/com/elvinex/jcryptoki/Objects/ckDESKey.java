/*
 * Stand-in for the PKCS#11 device side: a DES or triple-DES key on the
 * software token. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import com.elvinex.jcryptoki.ckSession;

public class ckDESKey extends ckSecretKey {

    public ckDESKey(ckSession session, int hObject) {
        super(session, hObject);
    }
}
