package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 UTF8String.
 */
public class ASN1UTF8String extends ASN1String {

    public ASN1UTF8String() {
        super(ASN1.UTF8String);
    }

    public ASN1UTF8String(String value) {
        // Contents are written as UTF-8.
        super(ASN1.UTF8String, value);
    }
}
