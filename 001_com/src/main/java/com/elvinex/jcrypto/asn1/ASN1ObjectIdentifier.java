package com.elvinex.jcrypto.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * ASN.1 OBJECT IDENTIFIER, held as its arcs, with an optional readable name.
 */
public class ASN1ObjectIdentifier extends ASN1Object {

    /**
     * Maps dotted form to the first named instance created for it. Unnamed identifiers are never
     * added.
     */
    private static final Hashtable instances = new Hashtable();

    private int[] value = new int[0];
    private String name;

    public ASN1ObjectIdentifier() {
        setTag(ASN1.OBJECT_IDENTIFIER);
    }

    public ASN1ObjectIdentifier(String dotted) throws ASN1Exception {
        this(dotted, null);
    }

    public ASN1ObjectIdentifier(String dotted, String name) throws ASN1Exception {
        this();
        this.value = parse(dotted);
        this.name = name;
        context.setNull(false);
        // An existing entry is never replaced, so the first name given for an OID wins.
        if (name != null && !instances.containsKey(dotted))
            instances.put(dotted, this);
    }

    /** The registered identifier for the dotted form, or a new unnamed one. */
    public static ASN1ObjectIdentifier getInstance(String dotted) throws ASN1Exception {
        // The returned object is the registered, shared instance when there is one.
        ASN1ObjectIdentifier o = (ASN1ObjectIdentifier) instances.get(dotted);
        if (o != null)
            return o;
        return new ASN1ObjectIdentifier(dotted);
    }

    private static int[] parse(String dotted) throws ASN1Exception {
        if (dotted == null)
            throw new ASN1Exception("Null OID");
        String s = dotted.trim();
        if (s.startsWith("OID.") || s.startsWith("oid."))
            s = s.substring(4);
        String[] parts = s.split("\\.");
        if (parts.length < 2)
            throw new ASN1Exception("Invalid OID: " + dotted);
        int[] arcs = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                arcs[i] = Integer.parseInt(parts[i]);
                if (arcs[i] < 0)
                    throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new ASN1Exception("Invalid OID: " + dotted);
        }
        // The first arc must be 0, 1 or 2. Under 0 and 1 the second arc is at most 39, because
        // encoding packs the two arcs as first*40+second.
        if (arcs[0] > 2 || (arcs[0] < 2 && arcs[1] > 39))
            throw new ASN1Exception("Invalid OID: " + dotted);
        return arcs;
    }

    public int[] getValue() {
        return value;
    }

    public String getName() {
        if (name != null)
            return name;
        // A decoded or unnamed OID finds its name through the registry entry for its dotted form.
        ASN1ObjectIdentifier o = (ASN1ObjectIdentifier) instances.get(toString());
        return (o == null) ? null : o.name;
    }

    /** The readable name, or the dotted form when there is none. */
    public String getDescription() {
        String n = getName();
        return n == null ? toString() : n;
    }

    public byte[] encodeContents() throws ASN1Exception {
        if (value.length < 2)
            throw new ASN1Exception("OID has fewer than two arcs");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two arcs share one subidentifier. For example, 1.2 gives 42, and 2.100 gives
        // 180, which takes two octets.
        writeArc(out, BigInteger.valueOf(value[0] * 40L + value[1]));
        for (int i = 2; i < value.length; i++)
            writeArc(out, BigInteger.valueOf(value[i]));
        return out.toByteArray();
    }

    private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
        // Each octet carries 7 bits, with 0x80 set on all but the last. 840 gives 0x86 0x48, and 0
        // gives a single 0x00.
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int g = groups - 1; g >= 0; g--) {
            int b = arc.shiftRight(7 * g).intValue() & 0x7f;
            out.write(g > 0 ? (b | 0x80) : b);
        }
    }

    public void decodeContents(byte[] b, int off, int len) throws ASN1Exception {
        if (len < 1)
            throw new ASN1Exception("Empty OID");
        java.util.Vector arcs = new java.util.Vector();
        long cur = 0;
        for (int i = off; i < off + len; i++) {
            cur = (cur << 7) | (b[i] & 0x7f);
            // cur is checked after each octet while it is still at most Integer.MAX_VALUE, so the
            // next 7-bit shift cannot overflow a long.
            if (cur > Integer.MAX_VALUE)
                throw new ASN1Exception("OID arc too large");
            if ((b[i] & 0x80) == 0) {
                arcs.addElement(new Long(cur));
                cur = 0;
            } else if (i == off + len - 1) {
                throw new ASN1Exception("Truncated OID");
            }
        }
        int[] v = new int[arcs.size() + 1];
        long first = ((Long) arcs.elementAt(0)).longValue();
        // The first subidentifier is split back: 42 gives 1.2 and 85 gives 2.5. Values of 80 and
        // above all go to arc 2, with no limit on the second arc.
        v[0] = first < 40 ? 0 : first < 80 ? 1 : 2;
        v[1] = (int) (first - 40L * v[0]);
        for (int i = 1; i < arcs.size(); i++)
            v[i + 1] = (int) ((Long) arcs.elementAt(i)).longValue();
        value = v;
        context.setNull(false);
    }

    public boolean equals(Object o) {
        return (o instanceof ASN1ObjectIdentifier) && Arrays.equals(value, ((ASN1ObjectIdentifier) o).value);
    }

    public int hashCode() {
        return Arrays.hashCode(value);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            if (i > 0)
                sb.append('.');
            sb.append(value[i]);
        }
        return sb.toString();
    }
}
