package com.elvinex.jcrypto.coders;

import com.elvinex.jcrypto.asn1.ASN1Object;

/**
 * Basic Encoding Rules reader. Definite-length encodings are read by the DER
 * reader; the indefinite-length form is converted to definite form first.
 */
public class BERCoder {

    private BERCoder() {
    }

    public static ASN1Object decode(byte[] b) throws CoderException {
        // A second octet of 0x80 means the outer element has indefinite length, so the element is
        // rewritten before DER decoding.
        if (b != null && b.length > 1 && (b[1] & 0xff) == 0x80)
            b = definite(b);
        try {
            return DERCoder.decode(b);
        } catch (CoderException e) {
            // Otherwise an inner indefinite-length element may be the cause. The decode is retried
            // after rewriting, and the first error is kept if the rewrite fails.
            if (b == null || b.length < 2)
                throw e;
            byte[] d;
            try {
                d = definite(b);
            } catch (CoderException e2) {
                throw e;
            }
            return DERCoder.decode(d);
        }
    }

    /** Rewrites indefinite-length elements (contents ended by 00 00) with definite lengths. */
    static byte[] definite(byte[] b) throws CoderException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The cursor is a one-element array so that a recursive call advances its caller's
        // position.
        int[] pos = { 0 };
        copy(b, pos, out);
        return out.toByteArray();
    }

    private static void copy(byte[] b, int[] pos, java.io.ByteArrayOutputStream out) throws CoderException {
        int off = pos[0];
        if (off + 1 >= b.length)
            throw new CoderException("Truncated BER element");
        int id = b[off] & 0xff;
        if ((b[off + 1] & 0xff) != 0x80) {
            int total = DERCoder.getTotalLength(b, off);
            java.io.ByteArrayOutputStream tmp = new java.io.ByteArrayOutputStream();
            // A definite-length constructed element is rebuilt from its children, because any
            // child may be indefinite and change the length.
            if ((id & 0x20) != 0) {
                int hdr = DERCoder.getLengthOfLength(b, off);
                int end = off + total;
                int[] p = { off + hdr };
                while (p[0] < end)
                    copy(b, p, tmp);
                byte[] r = DERCoder.tlv(id, tmp.toByteArray());
                out.write(r, 0, r.length);
            } else {
                // A primitive element is copied unchanged.
                out.write(b, off, total);
            }
            pos[0] = off + total;
            return;
        }
        int p = off + 2;
        java.io.ByteArrayOutputStream tmp = new java.io.ByteArrayOutputStream();
        int[] q = { p };
        while (true) {
            if (q[0] + 1 >= b.length)
                throw new CoderException("Unterminated indefinite-length element");
            // Two zero octets end the contents of an indefinite-length element. They are skipped
            // and not copied.
            if (b[q[0]] == 0 && b[q[0] + 1] == 0)
                break;
            copy(b, q, tmp);
        }
        byte[] r = DERCoder.tlv(id, tmp.toByteArray());
        out.write(r, 0, r.length);
        pos[0] = q[0] + 2;
    }
}
