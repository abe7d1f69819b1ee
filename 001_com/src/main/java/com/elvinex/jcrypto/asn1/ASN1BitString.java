package com.elvinex.jcrypto.asn1;

import java.util.Arrays;

/**
 * ASN.1 BIT STRING: octets plus a count of unused bits in the last octet.
 */
public class ASN1BitString extends ASN1Object {

    private byte[] value = new byte[0];
    private int unusedBits;

    public ASN1BitString() {
        setTag(ASN1.BIT_STRING);
    }

    public ASN1BitString(byte[] value) {
        this(value, 0);
    }

    public ASN1BitString(byte[] value, int unusedBits) {
        this();
        setValue(value, unusedBits);
    }

    /**
     * Named-bit form: bit i of the list is bit i of the string (bit 0 is the
     * most significant bit of the first octet); trailing zero bits are dropped.
     */
    public ASN1BitString(boolean[] bits) {
        this();
        int last = bits.length - 1;
        while (last >= 0 && !bits[last])
            last--;
        int n = last + 1;
        byte[] v = new byte[(n + 7) / 8];
        for (int i = 0; i < n; i++)
            if (bits[i])
                v[i / 8] |= (byte) (0x80 >> (i % 8));
        setValue(v, v.length * 8 - n);
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value, int unusedBits) {
        // The array is kept, not copied. Any cached encoding is dropped because it no longer
        // matches.
        this.value = (value == null) ? new byte[0] : value;
        this.unusedBits = unusedBits;
        context.setNull(false);
        setBERBytes(null);
    }

    public boolean[] getBits() {
        // The bit count is the octets times 8, less the unused bits. For example, 2 octets with 3
        // unused bits give 13 bits.
        int n = value.length * 8 - unusedBits;
        boolean[] bits = new boolean[n];
        for (int i = 0; i < n; i++)
            bits[i] = (value[i / 8] & (0x80 >> (i % 8))) != 0;
        return bits;
    }

    public byte[] encodeContents() {
        // The first contents octet is the unused-bit count, and the value octets follow it.
        byte[] out = new byte[value.length + 1];
        out[0] = (byte) unusedBits;
        System.arraycopy(value, 0, out, 1, value.length);
        return out;
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        // At least the count octet must be present, and the count must be in the range 0 to 7.
        if (len < 1 || (b[off] & 0xff) > 7)
            throw new ASN1Exception("Bad BIT STRING");
        byte[] v = new byte[len - 1];
        System.arraycopy(b, off + 1, v, 0, len - 1);
        value = v;
        unusedBits = b[off];
        context.setNull(false);
    }

    public boolean equals(Object o) {
        return (o instanceof ASN1BitString) && unusedBits == ((ASN1BitString) o).unusedBits
            && Arrays.equals(value, ((ASN1BitString) o).value);
    }

    public int hashCode() {
        // unusedBits is left out of the hash. Objects that are equal still hash the same.
        return Arrays.hashCode(value);
    }

    public String toString() {
        return new ASN1OctetString(value).toString() + (unusedBits > 0 ? " (-" + unusedBits + " bits)" : "");
    }
}
