package com.elvinex.jpkiplus.pkcs12.safebagcontent;

import java.security.PrivateKey;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.SafeBag;

/**
 * PKCS8ShroudedKeyBag ::= EncryptedPrivateKeyInfo; the key is recovered with the pass phrase.
 */
public class PKCS8ShroudedKeyBag extends SafeBag {

    private ASN1Object encrypted;

    public PKCS8ShroudedKeyBag() {
    }

    public ASN1ObjectIdentifier getBagId() {
        return OIDs.pkcs_8ShroudedKeyBag;
    }

    public ASN1Object getBagValue() {
        return encrypted;
    }

    public void setBagValue(ASN1Object value) {
        encrypted = value;
    }

    /** @param passPhrase two bytes per character, big-endian */
    public PrivateKey getPrivateKey(Buffer passPhrase) throws Exception {
        return PKCS_8.decode(passPhrase, DERCoder.encode(encrypted));
    }
}
