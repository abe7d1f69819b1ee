package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 IA5String.
 */
public class ASN1IA5String extends ASN1String {

    public ASN1IA5String() {
        super(ASN1.IA5String);
    }

    /**
     * Contents are written as US-ASCII. Decoding maps each octet to one character.
     */
    public ASN1IA5String(String value) {
        super(ASN1.IA5String, value);
    }
}
