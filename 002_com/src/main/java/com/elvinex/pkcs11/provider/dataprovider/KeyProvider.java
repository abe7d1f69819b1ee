package com.elvinex.pkcs11.provider.dataprovider;

import java.security.PrivateKey;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Objects.ckObject;

/**
 * The private keys (after login) on the token of a session, as ckObject handles.
 */
public class KeyProvider extends ObjectProvider {

    public KeyProvider(ckSession session) {
        super(session, ckObject.CKO_PRIVATE_KEY);
    }

    /**
     * The index-th private key as a handle: the key material stays on the token, and
     * getEncoded answers the key's CKA_ID (as the key wrapper matches keys by it).
     */
    public synchronized PrivateKey getPrivateKeyAt(int index) {
        // index counts from 0 in the order of the last refresh. Before any refresh the list is
        // empty, and an index out of range throws ArrayIndexOutOfBoundsException.
        final ckObject key = (ckObject) objects.elementAt(index);
        return new PrivateKey() {
            public String getAlgorithm() { return "RSA"; }
            public String getFormat() { return null; }
            public byte[] getEncoded() { return key.getID(); }
        };
    }
}
