package com.elvinex.jpkiplus.pkcs12.safebagcontent;

import java.security.PrivateKey;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.SafeBag;

/**
 * KeyBag ::= PrivateKeyInfo (a private key, in the clear inside its SafeContents).
 */
public class KeyBag extends SafeBag {

    private PrivateKey key;

    public KeyBag() {
    }

    public KeyBag(PrivateKey key) {
        this.key = key;
    }

    public PrivateKey getPrivateKey() {
        return key;
    }

    public ASN1ObjectIdentifier getBagId() {
        return OIDs.keyBag;
    }

    public ASN1Object getBagValue() throws Exception {
        return PKCS_8.encodePrivateKeyInfo(key);
    }

    public void setBagValue(ASN1Object value) throws Exception {
        key = PKCS_8.decodePrivateKeyInfo(value);
    }
}
