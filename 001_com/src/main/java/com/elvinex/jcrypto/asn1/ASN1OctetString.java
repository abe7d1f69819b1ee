package com.elvinex.jcrypto.asn1;

import java.util.Arrays;

/**
 * ASN.1 OCTET STRING.
 */
public class ASN1OctetString extends ASN1Object {

    private byte[] value = new byte[0];

    public ASN1OctetString() {
        setTag(ASN1.OCTET_STRING);
    }

    public ASN1OctetString(byte[] value) {
        this();
        setValue(value);
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        // The array is kept, not copied, and encodeContents returns it. Changing the array changes
        // this value.
        this.value = (value == null) ? new byte[0] : value;
        context.setNull(false);
        setBERBytes(null);
    }

    public byte[] encodeContents() {
        return value;
    }

    public void decodeContents(byte[] b, int off, int len) {
        // The contents are copied out of b, so the caller's buffer can be reused.
        byte[] v = new byte[len];
        System.arraycopy(b, off, v, 0, len);
        value = v;
        context.setNull(false);
    }

    public boolean equals(Object o) {
        return (o instanceof ASN1OctetString) && Arrays.equals(value, ((ASN1OctetString) o).value);
    }

    public int hashCode() {
        return Arrays.hashCode(value);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            // Lowercase hex with two digits per octet, so {0x0A, 0xFF} prints as "0aff".
            sb.append(Character.forDigit((value[i] >> 4) & 15, 16));
            sb.append(Character.forDigit(value[i] & 15, 16));
        }
        return sb.toString();
    }
}
