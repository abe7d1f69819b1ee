package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 PrintableString.
 */
public class ASN1PrintableString extends ASN1String {

    public ASN1PrintableString() {
        super(ASN1.PrintableString);
    }

    public ASN1PrintableString(String value) {
        // encodeContents rejects text that uses characters outside the PrintableString set.
        super(ASN1.PrintableString, value);
    }
}
