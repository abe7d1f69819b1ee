package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 UniversalString.
 */
public class ASN1UniversalString extends ASN1String {

    public ASN1UniversalString() {
        // Contents are read and written as UTF-32BE, four octets per character.
        super(ASN1.UniversalString);
    }
}
