package com.elvinex.pkcs11.provider.dataprovider;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Objects.ckObject;

/**
 * The secret keys (after login) on the token of a session, as ckObject handles.
 */
public class SecretKeyProvider extends ObjectProvider {

    /**
     * Objects stay ckObject handles, as convert is not overridden here.
     */
    public SecretKeyProvider(ckSession session) {
        super(session, ckObject.CKO_SECRET_KEY);
    }
}
