package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 NumericString.
 */
public class ASN1NumericString extends ASN1String {

    public ASN1NumericString() {
        // No digit check is made. Contents are read and written as US-ASCII.
        super(ASN1.NumericString);
    }
}
