/*
 * Stand-in for the PKCS#11 device side: a key object on the software token.
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import com.elvinex.jcryptoki.ckSession;

public class ckKey extends ckObject {

    public ckKey(ckSession session) {
        super(session);
    }

    public ckKey(ckSession session, int hObject) {
        super(session, hObject);
    }
}
