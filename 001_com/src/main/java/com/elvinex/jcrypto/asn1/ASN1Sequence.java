package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 SEQUENCE (and SEQUENCE OF).
 */
public class ASN1Sequence extends ASNStructured {

    public ASN1Sequence() {
        // Components are encoded in the order they were added.
        this(10);
    }

    public ASN1Sequence(int capacity) {
        super(capacity);
        setTag(ASN1.SEQUENCE);
        context.setNull(false);
    }
}
