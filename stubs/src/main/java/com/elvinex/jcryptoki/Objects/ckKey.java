/*
 * Stand-in for the PKCS#11 device side: a key object on the software token.
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.security.Key;
import java.util.Hashtable;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;

public class ckKey extends ckObject {

    public ckKey(ckSession session) {
        super(session);
    }

    public ckKey(ckSession session, int hObject) {
        super(session, hObject);
    }

    /** The key's encoding for wrapping: CKA_VALUE, or PKCS#8 for a private key; only if extractable. */
    byte[] extractableValue() throws ckException {
        Hashtable a = attrs();
        if (Boolean.FALSE.equals(a.get("extractable")))
            throw new ckException(0x6A, "Key is not extractable");
        Object v = a.get("value");
        if (v instanceof byte[])
            return (byte[]) v;
        Object k = a.get("jkey");
        if (k instanceof Key && ((Key) k).getEncoded() != null)
            return ((Key) k).getEncoded();
        throw new ckException(0x60, "Key has no value");
    }
}
