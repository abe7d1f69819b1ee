package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 T61String.
 */
public class ASN1T61String extends ASN1String {

    public ASN1T61String() {
        // Contents are read and written as ISO-8859-1, one octet per character.
        super(ASN1.T61String);
    }
}
