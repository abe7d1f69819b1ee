package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 NULL.
 */
public class ASN1Null extends ASN1Object {

    public ASN1Null() {
        setTag(ASN1.NULL);
        // NULL has no value to set, so it counts as set from the start.
        context.setNull(false);
    }

    public byte[] encodeContents() {
        return new byte[0];
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        // NULL must have empty contents.
        if (len != 0)
            throw new ASN1Exception("NULL with contents");
    }

    public String toString() {
        return "NULL";
    }
}
