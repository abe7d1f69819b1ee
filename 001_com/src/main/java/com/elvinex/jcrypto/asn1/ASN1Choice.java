package com.elvinex.jcrypto.asn1;

/**
 * A CHOICE holding the chosen alternative.
 */
public class ASN1Choice extends ASN1Object {

    /**
     * The value is null until an alternative is chosen.
     */
    private ASN1Object value;

    public boolean isChoice() {
        return true;
    }

    public ASN1Object getValue() {
        return value;
    }

    public boolean isConstructed() {
        // With no alternative chosen, this counts as primitive.
        return value != null && value.isConstructed();
    }

    public byte[] encodeContents() throws ASN1Exception {
        return value.encodeContents();
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        value.decodeContents(b, off, len);
    }

    public String toString() {
        return String.valueOf(value);
    }
}
