package com.elvinex.jpkiplus.x509.extensions;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;

/**
 * An extension without a class of its own; its value is kept as decoded.
 */
public class UnknownExtension extends Extension {

    private final ASN1ObjectIdentifier oid;
    /**
     * Stays null until setValue is called. It is returned exactly as set, so the extension is
     * written back as it was decoded.
     */
    private ASN1Object value;

    public UnknownExtension(ASN1ObjectIdentifier oid) {
        this.oid = oid;
    }

    public ASN1ObjectIdentifier getOID() {
        return oid;
    }

    public ASN1Object getValue() {
        return value;
    }

    public void setValue(ASN1Object value) {
        this.value = value;
    }
}
