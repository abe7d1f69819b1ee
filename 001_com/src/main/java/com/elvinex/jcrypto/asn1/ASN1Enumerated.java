package com.elvinex.jcrypto.asn1;

import java.math.BigInteger;

/**
 * ASN.1 ENUMERATED.
 */
public class ASN1Enumerated extends ASN1Object {

    /**
     * Values that need more than 4 contents octets are rejected on decode, because they would not
     * fit in an int.
     */
    private int value;

    public ASN1Enumerated() {
        setTag(ASN1.ENUMERATED);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        context.setNull(false);
    }

    public byte[] encodeContents() {
        // This is minimal two's complement, so 128 encodes as 00 80 and -1 as ff.
        return BigInteger.valueOf(value).toByteArray();
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        // Four two's-complement octets always fit an int, so intValue() loses nothing.
        if (len < 1 || len > 4)
            throw new ASN1Exception("Bad ENUMERATED length " + len);
        byte[] v = new byte[len];
        System.arraycopy(b, off, v, 0, len);
        setValue(new BigInteger(v).intValue());
    }

    public String toString() {
        return String.valueOf(value);
    }
}
