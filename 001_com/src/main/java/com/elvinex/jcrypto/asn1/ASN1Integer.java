package com.elvinex.jcrypto.asn1;

import java.math.BigInteger;

/**
 * ASN.1 INTEGER of any size.
 */
public class ASN1Integer extends ASN1Object {

    /** Multi-precision value of an INTEGER. */
    public static class MPA extends BigInteger {
        /**
         * The bytes are two's complement, big-endian. An empty array cannot be parsed, which is
         * why decodeContents rejects a length of 0.
         */
        public MPA(byte[] twosComplement) {
            super(twosComplement);
        }

        /**
         * Compares by numeric value, so the runtime class of other does not matter. null gives
         * false.
         */
        public boolean mpa_equal(BigInteger other) {
            return other != null && compareTo(other) == 0;
        }
    }

    private MPA value = new MPA(new byte[] { 0 });

    public ASN1Integer() {
        setTag(ASN1.INTEGER);
    }

    public ASN1Integer(long value) {
        this(BigInteger.valueOf(value));
    }

    public ASN1Integer(BigInteger value) {
        this();
        setValue(value);
    }

    public MPA getValue() {
        return value;
    }

    public int getIntValue() {
        return value.intValue();
    }

    public void setValue(BigInteger v) {
        // Stored through its minimal byte form, so the value is always an MPA.
        value = new MPA(v.toByteArray());
        context.setNull(false);
        setBERBytes(null);
    }

    public byte[] encodeContents() {
        // This is the minimal two's-complement form, so 255 encodes as 00 ff.
        return value.toByteArray();
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        // An INTEGER must have at least one contents octet.
        if (len < 1)
            throw new ASN1Exception("INTEGER without contents");
        byte[] v = new byte[len];
        System.arraycopy(b, off, v, 0, len);
        value = new MPA(v);
        context.setNull(false);
    }

    public String toString() {
        return value.toString();
    }
}
