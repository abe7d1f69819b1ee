package com.elvinex.jcrypto.asn1;

/**
 * Tagging context of an ASN.1 value: whether it carries a context-specific tag
 * (implicit or explicit) and whether the value is still unset.
 */
public class ASNContext {

    public static final int NONE     = 0;
    public static final int IMPLICIT = 1;
    public static final int EXPLICIT = 2;
    /** Decoded context tag whose inner form (implicit or explicit) is not known yet. */
    public static final int TAGGED   = 3;

    private int mode = NONE;
    private int number = -1;
    /**
     * This stays true until a value is set or decoded.
     */
    private boolean isNull = true;

    public ASNContext() {
    }

    /**
     * A null argument gives the defaults: no tagging and unset.
     */
    public ASNContext(ASNContext other) {
        if (other != null) {
            mode = other.mode;
            number = other.number;
            isNull = other.isNull;
        }
    }

    public int getMode() {
        return mode;
    }

    public int getNumber() {
        return number;
    }

    public void set(int mode, int number) {
        this.mode = mode;
        // NONE always carries the number -1, so taggedValue() reports -1 for an untagged value.
        this.number = (mode == NONE) ? -1 : number;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }
}
