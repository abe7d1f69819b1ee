package com.elvinex.jssl.impl;

/**
 * Wraps a TLS compression method identifier; only the null method is defined here.
 */
public class CompressionMethod {
    public static final int ID_NULL = 0;

    public static final CompressionMethod NULL = new CompressionMethod(ID_NULL);
    /**
     * Shared one-element proposal list; callers that modify it change it for every user.
     */
    public static final CompressionMethod[] COMPRESSION_METHODS_NULL = { NULL };

    private int id;

    /**
     * Creates a compression method.
     *
     * @param   id          the TLS identification number of this compression
     *                      method.
     */
    protected CompressionMethod(int id) {
        super();
        this.id = id;
    }

    /**
     * Equality is by identifier only, with no matching hashCode override.
     */
    public final boolean equals(Object obj) {
        return obj != null && obj instanceof CompressionMethod &&
            ((CompressionMethod)obj).id == this.id;
    }

    /**
     * Returns the compression implementation for this compression method,
     * or <code>null</code> for the null method.
     */
    public Compression getCompression() throws SSLException {
        // A null result means records pass through uncompressed; every other identifier throws.
        switch (id) {
        case ID_NULL:
            return null;

        default:
            throw new SSLException("Unknown compression method (" + this +
                ").");
        }
    }

    /**
     * Returns the TLS identification number for this compression method.
     */
    public final int getID() {
        return id;
    }

    public String toString() {
        switch (id) {
        case ID_NULL:
            return "Null";

        default:
            return "Unknown (" + id + ')';
        }
    }
}
