package com.elvinex.jpkiplus.x509.utils;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;

/**
 * GeneralNames ::= SEQUENCE OF GeneralName, each a context-tagged choice.
 */
public class GeneralNames implements ASN1Interface {

    private ASN1Sequence names = new ASN1Sequence();

    public GeneralNames(ASN1Object o) throws ASN1Exception {
        fromASN1Object(o);
    }

    public ASN1Object toASN1Object() {
        return names;
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        if (!(o instanceof ASN1Sequence))
            throw new ASN1Exception("GeneralNames: SEQUENCE expected");
        // The sequence is held as given and returned by toASN1Object unchecked and uncopied, so
        // changes to it show in both places.
        names = (ASN1Sequence) o;
    }

    public String toString() {
        return names.toString();
    }
}
