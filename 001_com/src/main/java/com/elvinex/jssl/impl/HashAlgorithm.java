package com.elvinex.jssl.impl;

import java.security.MessageDigest;

/**
 * Wraps a hash algorithm identifier; here getHash only handles NULL, and other identifiers need a
 * subclass.
 */
public class HashAlgorithm {
    protected static final int ID_NULL = 0;
    protected static final int ID_MD5 = 1;
    protected static final int ID_SHA = 2;

    public static final HashAlgorithm NULL = new HashAlgorithm(ID_NULL);

    private int id;

    /**
     * Creates a hash algorithm.
     *
     * @param   id          the TLS identification number of this hash
     *                      algorithm.
     */
    protected HashAlgorithm(int id) {
        super();
        this.id = id;
    }

    public final boolean equals(Object obj) {
        return obj != null && obj instanceof HashAlgorithm &&
            id == ((HashAlgorithm)obj).id;
    }

    /**
     * Returns a hash for this hash algorithm.
     */
    public MessageDigest getHash() throws SSLException {
        // NULL yields no digest; MD5 and SHA reach the default branch and throw.
        switch (id) {
        case ID_NULL:
            return null;

        default:
            throw new SSLException("Unsupported hash algorithm (" + this +
                ").");
        }
    }

    /**
     * Returns the length of the output of this hash algorithm.
     */
    public int getHashSize() throws SSLException {
        // Digest output lengths: MD5 gives 16 bytes and SHA gives 20.
        switch (id) {
        case ID_NULL:
            return 0;

        case ID_MD5:
            return 16;

        case ID_SHA:
            return 20;

        default:
            throw new SSLException("Unknown hash algorithm (" + this +
                ").");
        }
    }

    /**
     * Returns the TLS identification number for this hash algorithm.
     */
    protected final int getID() {
        return id;
    }

    /**
     * Returns the length of the padding data used in the TLS handshaking
     * protocol for this hash algorithm.
     */
    public int getPaddingSize() throws SSLException {
        // Pad lengths for MAC computation: 48 for MD5 and 40 for SHA, so each pad plus its 16- or
        // 20-byte digest stays within one hash block.
        switch (id) {
        case ID_NULL:
            return 0;

        case ID_MD5:
            return 48;

        case ID_SHA:
            return 40;

        default:
            throw new SSLException("Unknown hash algorithm (" + this +
                ").");
        }
    }

    public String toString() {
        return id == ID_NULL ? "NULL" :
            id == ID_MD5 ? "MD5" :
            id == ID_SHA ? "SHA" :
            "UNKNOWN (" + id + ')';
    }
}
