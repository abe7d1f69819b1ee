package com.elvinex.jcrypto.asn1;

/**
 * A value of unknown or open type kept as its encoding: the identifier octet
 * and contents octets. A context-tagged element is decoded to this form until
 * DERCoder.decodeImplicit or decodeExplicit gives it a type.
 */
public class ASN1Any extends ASN1Object {

    private int identifier;
    private byte[] contents = new byte[0];
    private ASN1Object value;

    /**
     * The identifier octet becomes the tag value, so getTagValue() returns it (for example 0xA0
     * for [0] constructed).
     */
    public ASN1Any(int identifier, byte[] contents) {
        this.identifier = identifier;
        this.contents = contents;
        setTag(new ASNTag(identifier, "ANY"));
        context.setNull(false);
    }

    public boolean isAny() {
        return value != null;
    }

    public ASN1Object getValue() {
        return value;
    }

    public int getIdentifier() {
        return identifier;
    }

    public byte[] getContents() {
        return contents;
    }

    /**
     * With no typed value, the constructed bit 0x20 of the identifier octet decides.
     */
    public boolean isConstructed() {
        return value != null ? value.isConstructed() : (identifier & 0x20) != 0;
    }

    public byte[] encodeContents() throws ASN1Exception {
        return value != null ? value.encodeContents() : contents;
    }

    /**
     * The contents are copied, so later changes to b do not alter this value.
     */
    public void decodeContents(byte[] b, int off, int len) {
        contents = new byte[len];
        System.arraycopy(b, off, contents, 0, len);
    }

    public String toString() {
        if (value != null)
            return value.toString();
        // The mask 0x1f keeps the low tag number, so an identifier of 0xA3 prints as "[3] "
        // followed by the contents in hex.
        return "[" + (identifier & 0x1f) + "] " + new ASN1OctetString(contents);
    }
}
