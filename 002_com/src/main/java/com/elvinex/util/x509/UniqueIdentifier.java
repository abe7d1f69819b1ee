package com.elvinex.util.x509;

import java.util.Arrays;

/**
 * A certificate unique identifier (a bit string). Subject and issuer unique
 * identifiers with the same bits are equal.
 */
public abstract class UniqueIdentifier {

    private final boolean[] bits;

    protected UniqueIdentifier(boolean[] bits) {
        this.bits = bits;
    }

    public boolean equals(Object o) {
        // The class is not compared, so a subject identifier equals an issuer identifier with the
        // same bits, and hashCode agrees.
        return (o instanceof UniqueIdentifier) && Arrays.equals(bits, ((UniqueIdentifier) o).bits);
    }

    public int hashCode() {
        return Arrays.hashCode(bits);
    }
}
