package com.elvinex.jssl.impl;

import com.elvinex.jssl.internal.Util;

/**
 * Holds a DER-encoded distinguished name whose length fits a two-byte length field of 1 to 65535
 * bytes.
 */
public class DistinguishedName {
    public static final int MIN_NAME_BYTES = 1;
    public static final int MAX_NAME_BYTES = 65535;

    private byte[] name;

    /**
     * Creates a distinguished name.
     *
     * @param   name        the DER-encoded distinguished name.
     *
     * @throws  SSLArgumentException
     *                      if <code>name</code> is <code>null</code> or
     *                      is less than <code>MIN_NAME_BYTES</code> or
     *                      greater than <code>MAX_NAME_BYTES</code> in
     *                      length.
     */
    public DistinguishedName(byte[] name) throws SSLArgumentException {
        super();

        // An empty name is refused as well as a null or oversized one, so name is never null after
        // construction.
        if (name == null || name.length < MIN_NAME_BYTES ||
            name.length > MAX_NAME_BYTES) {
            throw new SSLArgumentException("Invalid distinguished name " +
                "length.");
        }

        // The caller's array is kept as given, so later changes to it show through getName and
        // equals.
        this.name = name;
    }

    public final boolean equals(Object obj) {
        // Compares content bytes through Util.equals, with no matching hashCode override.
        return obj != null && obj instanceof DistinguishedName &&
            Util.equals(((DistinguishedName)obj).name, name);
    }

    /**
     * Gets the DER-encoded distinguished name.
     */
    public final byte[] getName() {
        return name;
    }

    public String toString() {
        return "DistinguishedName (" + name.length + " bytes)";
    }
}
