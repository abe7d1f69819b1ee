package com.elvinex.jcrypto.asn1;

/**
 * ASN.1 BOOLEAN.
 */
public class ASN1Boolean extends ASN1Object {

    private boolean value;

    public ASN1Boolean() {
        setTag(ASN1.BOOLEAN);
    }

    public ASN1Boolean(boolean value) {
        this();
        setValue(value);
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
        context.setNull(false);
    }

    public byte[] encodeContents() {
        // TRUE is written as 0xff, as DER requires.
        return new byte[] { (byte) (value ? 0xff : 0) };
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        if (len != 1)
            throw new ASN1Exception("BOOLEAN must have one contents octet");
        // Any nonzero octet reads as TRUE, so BER values that are not 0xff are accepted.
        setValue(b[off] != 0);
    }

    public String toString() {
        return String.valueOf(value);
    }
}
