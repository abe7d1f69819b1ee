package com.elvinex.pkcs11.provider.dataprovider;

import java.util.Vector;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Objects.ckObject;

/**
 * The private keys (after login) on the token of a session, as ckObject handles.
 */
public class KeyProvider extends ObjectProvider {

    public KeyProvider(ckSession session) {
        super(session, ckObject.CKO_PRIVATE_KEY);
    }

    public synchronized Vector getAllKeys() {
        return (Vector) objects.clone();
    }
}
