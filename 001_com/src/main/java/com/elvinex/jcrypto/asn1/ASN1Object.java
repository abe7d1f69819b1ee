package com.elvinex.jcrypto.asn1;

/**
 * Base of all ASN.1 values. A value has a universal tag, an optional
 * context-specific tag (implicit or explicit), and knows how to write and
 * read its contents octets; DERCoder adds identifier and length octets.
 */
public abstract class ASN1Object implements Cloneable {

    /**
     * Each object owns its context. clone() gives the copy its own context.
     */
    protected ASNContext context = new ASNContext();
    protected ASNTag tag;
    private byte[] berBytes;

    public void setTag(ASNTag tag) {
        this.tag = tag;
    }

    /** The universal tag octet (for example 0x30 for SEQUENCE). */
    public int getTagValue() {
        // An object with no tag reports -1.
        return tag == null ? -1 : tag.getTagValue();
    }

    public ASNContext getContext() {
        return context;
    }

    public boolean isAny() {
        return false;
    }

    public boolean isChoice() {
        return false;
    }

    /** True for SEQUENCE, SET and other values encoded in constructed form. */
    public boolean isConstructed() {
        // Bit 0x20 of the identifier octet marks the constructed form.
        return (getTagValue() & 0x20) != 0;
    }

    /** The encoding this value was decoded from, or null for a built value. */
    public byte[] getBERBytes() {
        return berBytes;
    }

    public void setBERBytes(byte[] b) {
        berBytes = b;
    }

    /** 0 when not context-tagged, else ASNContext.IMPLICIT, EXPLICIT or TAGGED. */
    public int taggedContext() {
        return context.getMode();
    }

    /** The context-specific tag number, or -1. */
    public int taggedValue() {
        return context.getNumber();
    }

    public void setExplicit(int number) {
        // A cached encoding carries the old tagging, so it is dropped.
        context.set(ASNContext.EXPLICIT, number);
        berBytes = null;
    }

    public void setImplicit(int number) {
        context.set(ASNContext.IMPLICIT, number);
        berBytes = null;
    }

    public void clearTagging() {
        context.set(ASNContext.NONE, -1);
        berBytes = null;
    }

    /** Contents octets of the DER encoding. */
    public abstract byte[] encodeContents() throws ASN1Exception;

    /** Sets the value from contents octets. */
    public abstract void decodeContents(byte[] b, int off, int len) throws ASN1Exception;

    public Object clone() {
        try {
            ASN1Object o = (ASN1Object) super.clone();
            // Copies the context so that changing the tagging of the clone leaves the original
            // alone. Arrays such as berBytes are shared, as super.clone() does.
            o.context = new ASNContext(context);
            return o;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        return (o instanceof ASN1Object) && ASN1.compare(this, (ASN1Object) o);
    }

    public int hashCode() {
        // Hashes on the tag alone, so all values with one tag share a bucket.
        return getTagValue();
    }
}
