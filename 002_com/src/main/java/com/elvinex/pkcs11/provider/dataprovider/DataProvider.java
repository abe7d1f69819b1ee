package com.elvinex.pkcs11.provider.dataprovider;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Objects.ckObject;

/**
 * The data objects on the token of a session, as ckObject handles.
 */
public class DataProvider extends ObjectProvider {

    /**
     * Objects stay ckObject handles, as convert is not overridden here.
     */
    public DataProvider(ckSession session) {
        super(session, ckObject.CKO_DATA);
    }
}
