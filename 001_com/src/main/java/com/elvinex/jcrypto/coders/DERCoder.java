package com.elvinex.jcrypto.coders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.elvinex.jcrypto.asn1.ASN1Any;
import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Boolean;
import com.elvinex.jcrypto.asn1.ASN1Enumerated;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1GeneralizedTime;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Null;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.asn1.ASN1String;
import com.elvinex.jcrypto.asn1.ASN1UTCTime;
import com.elvinex.jcrypto.asn1.ASNContext;
import com.elvinex.jcrypto.asn1.ASNTag;

/**
 * Distinguished Encoding Rules: writes an ASN.1 object tree as identifier,
 * length and contents octets, and reads such octets back into a tree.
 * Context-specific tagged elements are read as ASN1Any values keeping the tag
 * number; decodeImplicit and decodeExplicit turn them into typed values.
 */
public class DERCoder {

    private DERCoder() {
    }

    // ---- encoding ----

    public static byte[] encode(ASN1Interface o) throws CoderException {
        // A CoderException is rethrown as is so that it is not wrapped twice. Other failures,
        // including those from toASN1Object, are wrapped.
        try {
            return encode(o.toASN1Object());
        } catch (CoderException e) {
            throw e;
        } catch (Exception e) {
            throw new CoderException("Encoding error: " + e.getMessage(), e);
        }
    }

    public static byte[] encode(ASN1Object o) throws CoderException {
        if (o == null)
            throw new CoderException("Cannot encode null");
        try {
            ASN1Object inner = o;
            // An ASN1Any holding a value is encoded as that value. The wrapper's tagging wins, and
            // the inner value's tagging applies only when the wrapper is untagged.
            if (o instanceof ASN1Any && ((ASN1Any) o).getValue() != null)
                inner = ((ASN1Any) o).getValue();
            int mode = o.taggedContext();
            int number = o.taggedValue();
            if (mode == ASNContext.NONE && inner != o) {
                mode = inner.taggedContext();
                number = inner.taggedValue();
            }
            // A context element read by decode has no value and is written back with its stored
            // identifier, so it round-trips unchanged.
            if (inner instanceof ASN1Any && ((ASN1Any) inner).getValue() == null
                    && inner.taggedContext() == ASNContext.TAGGED)
                return tlv(((ASN1Any) inner).getIdentifier(), inner.encodeContents());
            int universal = identifier(inner);
            byte[] contents = inner.encodeContents();
            if (mode == ASNContext.IMPLICIT) {
                // The context class replaces the universal class and the constructed bit 0x20 is
                // kept. For example, a SEQUENCE (0x30) as [1] gives 0xA1. Tag numbers must stay
                // below 31 to fit one identifier octet.
                return tlv(0x80 | (universal & 0x20) | number, contents);
            }
            byte[] plain = tlv(universal, contents);
            if (mode == ASNContext.EXPLICIT)
                return tlv(0xA0 | number, plain);
            return plain;
        } catch (ASN1Exception e) {
            throw new CoderException(e.getMessage(), e);
        }
    }

    private static int identifier(ASN1Object o) throws CoderException {
        if (o instanceof ASN1Any)
            return ((ASN1Any) o).getIdentifier();
        int t = o.getTagValue();
        if (t < 0)
            throw new CoderException("Value without tag: " + o.getClass().getName());
        return t;
    }

    /** Identifier, length and contents octets. */
    public static byte[] tlv(int identifier, byte[] contents) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(contents.length + 6);
        // Only the low 8 bits are written, so identifiers are single octets.
        out.write(identifier);
        writeLength(out, contents.length);
        out.write(contents, 0, contents.length);
        return out.toByteArray();
    }

    private static void writeLength(ByteArrayOutputStream out, int len) {
        // Lengths below 128 use the short form. Longer lengths use 0x80|n followed by n big-endian
        // octets with no leading zero octet. For example, 300 is written as 82 01 2C.
        if (len < 0x80) {
            out.write(len);
            return;
        }
        int n = 0;
        for (int l = len; l > 0; l >>>= 8)
            n++;
        out.write(0x80 | n);
        for (int i = n - 1; i >= 0; i--)
            out.write((len >>> (8 * i)) & 0xff);
    }

    // ---- lengths ----

    /** Number of identifier and length octets of the element starting at off. */
    public static int getLengthOfLength(byte[] b, int off) throws CoderException {
        // At least the identifier octet and the first length octet must be present.
        if (off + 1 >= b.length)
            throw new CoderException("Truncated element");
        // Low five bits all set mean that a multi-octet tag number follows.
        if ((b[off] & 0x1f) == 0x1f)
            throw new CoderException("Multi-octet tags are not supported");
        int first = b[off + 1] & 0xff;
        if (first < 0x80)
            return 2;
        int n = first & 0x7f;
        // n == 0 is the indefinite form, which DER does not allow. More than four octets cannot
        // fit an int. Whether the length octets are present is checked in length.
        if (n == 0 || n > 4)
            throw new CoderException("Unsupported length form");
        return 2 + n;
    }

    /** Number of contents octets of the element starting at off. */
    public static int getLength(byte[] b, int off) throws CoderException, IOException {
        // Unlike the other length methods, a truncated header is reported here as an IOException.
        if (off + 1 >= b.length)
            throw new IOException("Truncated element");
        return length(b, off);
    }

    /**
     * Callers must already have checked that off + 1 is inside b.
     */
    private static int length(byte[] b, int off) throws CoderException {
        int first = b[off + 1] & 0xff;
        if (first < 0x80)
            return first;
        int n = first & 0x7f;
        if (n == 0 || n > 4 || off + 2 + n > b.length)
            throw new CoderException("Unsupported length form");
        long len = 0;
        for (int i = 0; i < n; i++)
            len = (len << 8) | (b[off + 2 + i] & 0xff);
        // Four length octets can reach 2^32 - 1, so the value is built in a long and bounded here.
        if (len > Integer.MAX_VALUE)
            throw new CoderException("Length too large");
        return (int) len;
    }

    /** Identifier, length and contents octets of the element starting at off. */
    public static int getTotalLength(byte[] b, int off) throws CoderException {
        // Summed in a long so that a length near Integer.MAX_VALUE cannot wrap before the bounds
        // check.
        long total = (long) getLengthOfLength(b, off) + length(b, off);
        if (off + total > b.length)
            throw new CoderException("Element overruns its input");
        return (int) total;
    }

    // ---- decoding ----

    public static ASN1Object decode(byte[] b) throws CoderException {
        // The array must hold exactly one element with no trailing bytes.
        if (b == null || b.length < 2)
            throw new CoderException("No DER data");
        int total = getTotalLength(b, 0);
        if (total != b.length)
            throw new CoderException("Trailing data after DER element");
        return decode(b, 0, total);
    }

    public static ASN1Object decode(byte[] b, int off, int len) throws CoderException {
        int hdr = getLengthOfLength(b, off);
        int clen = length(b, off);
        // len must cover the header and contents exactly. Any mismatch is rejected rather than
        // truncated.
        if (hdr + clen != len)
            throw new CoderException("Element length mismatch");
        int id = b[off] & 0xff;
        ASN1Object o;
        try {
            // Class bits 10 mark a context-specific element. It stays an ASN1Any tagged with the
            // low five bits until decodeImplicit or decodeExplicit gives it a type.
            if ((id & 0xC0) == 0x80) {
                // context-specific: type known only to the caller
                o = new ASN1Any(id, null);
                o.decodeContents(b, off + hdr, clen);
                o.getContext().set(ASNContext.TAGGED, id & 0x1f);
            } else {
                o = forIdentifier(id);
                o.decodeContents(b, off + hdr, clen);
            }
        } catch (ASN1Exception e) {
            throw new CoderException("DER decoding error: " + e.getMessage(), e);
        }
        // The element's own octets are copied, so the object keeps its encoding even if b is
        // changed later.
        byte[] ber = new byte[len];
        System.arraycopy(b, off, ber, 0, len);
        o.setBERBytes(ber);
        return o;
    }

    /**
     * Identifiers include the constructed bit, as in 0x30 and 0x31. Anything neither listed here
     * nor known to ASN1String.forTag is kept as an ASN1Any.
     */
    private static ASN1Object forIdentifier(int id) {
        switch (id) {
            case 0x01: return new ASN1Boolean();
            case 0x02: return new ASN1Integer();
            case 0x03: return new ASN1BitString();
            case 0x04: return new ASN1OctetString();
            case 0x05: return new ASN1Null();
            case 0x06: return new ASN1ObjectIdentifier();
            case 0x0A: return new ASN1Enumerated();
            case 0x17: return new ASN1UTCTime();
            case 0x18: return new ASN1GeneralizedTime();
            case 0x30: return new ASN1Sequence();
            case 0x31: return new ASN1SetOf();
            default:
                ASN1String s = ASN1String.forTag(id);
                if (s != null)
                    return s;
                return new ASN1Any(id, null);
        }
    }

    /**
     * Reads a context-tagged value whose tag replaced the universal tag: the
     * contents are decoded as the given type, which keeps the tag number.
     */
    public static ASN1Object decodeImplicit(ASN1Object o, ASNTag type) throws CoderException {
        // A value already decoded as this implicit type is returned as is, so repeated calls are
        // harmless.
        if (o.taggedContext() == ASNContext.IMPLICIT && o.getTagValue() == type.getTagValue())
            return o;
        byte[] contents = contentsOf(o);
        // The contents are re-wrapped with the universal identifier and parsed again. For example,
        // 80 01 05 read as INTEGER becomes 02 01 05.
        ASN1Object r = decode(tlv(type.getTagValue(), contents));
        r.setImplicit(o.taggedValue());
        // Keeps the original tagged octets, not the rebuilt universal ones.
        r.setBERBytes(o.getBERBytes());
        return r;
    }

    /**
     * Reads a context-tagged value that wraps a complete inner element; the
     * inner value is returned, keeping the tag number.
     */
    public static ASN1Object decodeExplicit(ASN1Object o) throws CoderException {
        // A value already explicit is returned as is.
        if (o.taggedContext() == ASNContext.EXPLICIT)
            return o;
        byte[] contents = contentsOf(o);
        // The contents must be exactly one complete element. Trailing bytes are rejected by
        // decode.
        ASN1Object r = decode(contents);
        r.setExplicit(o.taggedValue());
        return r;
    }

    private static byte[] contentsOf(ASN1Object o) throws CoderException {
        // Only context-tagged values have contents to reinterpret.
        if (o.taggedContext() == ASNContext.NONE)
            throw new CoderException("Value is not context tagged");
        // An untyped decoded element supplies its stored contents octets directly.
        if (o instanceof ASN1Any && ((ASN1Any) o).getValue() == null)
            return ((ASN1Any) o).getContents();
        try {
            // The contents of an explicit tag are the inner element's full encoding. Tagging is
            // cleared on a clone, so o itself is not changed.
            if (o.taggedContext() == ASNContext.EXPLICIT)
                return encode(untagged(o));
            return o.encodeContents();
        } catch (ASN1Exception e) {
            throw new CoderException(e.getMessage(), e);
        }
    }

    private static ASN1Object untagged(ASN1Object o) {
        ASN1Object c = (ASN1Object) o.clone();
        c.clearTagging();
        return c;
    }

}
