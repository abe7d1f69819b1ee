package com.elvinex.jcrypto.asn1;

import java.io.ByteArrayOutputStream;

/**
 * ASN.1 SET OF. The DER form orders the component encodings ascending.
 */
public class ASN1SetOf extends ASNStructured {

    public ASN1SetOf() {
        this(null);
    }

    /**
     * componentTag is not stored.
     */
    public ASN1SetOf(ASNTag componentTag) {
        super(10);
        setTag(ASN1.SET);
        context.setNull(false);
    }

    public byte[] encodeContents() throws ASN1Exception {
        byte[][] parts = encodeComponents();
        // Only the encodings are sorted. The component list keeps the order in which components
        // were added.
        java.util.Arrays.sort(parts, new java.util.Comparator() {
            public int compare(Object a, Object b) {
                byte[] x = (byte[]) a, y = (byte[]) b;
                // Octets are compared unsigned. When one encoding is a prefix of the other, the
                // shorter sorts first.
                for (int i = 0; i < x.length && i < y.length; i++) {
                    int d = (x[i] & 0xff) - (y[i] & 0xff);
                    if (d != 0)
                        return d;
                }
                return x.length - y.length;
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++)
            out.write(parts[i], 0, parts[i].length);
        return out.toByteArray();
    }
}
