package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 VisibleString.
 */
public class ASN1VisibleString extends ASN1String {

    public ASN1VisibleString() {
        // Contents are written as US-ASCII.
        super(ASN1.VisibleString);
    }
}
