package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 BMPString.
 */
public class ASN1BMPString extends ASN1String {

    public ASN1BMPString() {
        // Contents are read and written as UTF-16BE, two octets per character.
        super(ASN1.BMPString);
    }

    public ASN1BMPString(String value) {
        super(ASN1.BMPString, value);
    }
}
