package com.elvinex.jssl;

import com.elvinex.jssl.interfaces.Compression;

/**
 * JSSLCompressionMethod indicates a possible compression method
 * that may be used in an SSLv3 session.  This class should be
 * extended to add support for actual compression algorithms
 * and methods.
 */
public class JSSLCompressionMethod {
    public static final int ID_NULL = 0;

    /**
     * The only predefined method. Subclasses add others through the protected constructor.
     */
    public static final JSSLCompressionMethod Null = new JSSLCompressionMethod(ID_NULL);

    private int id;

    protected JSSLCompressionMethod(int id) {
        this.id = id;
    }

    public final int getID() {
        return id;
    }

    /**
     * Returns null for the Null method, meaning no compression. Any other id throws JSSLException
     * unless a subclass overrides this.
     */
    public Compression getCompression() throws JSSLException {
        Compression compression = null;

        switch (id) {
            case ID_NULL: {
                compression = null; /* no compression */
                break;
            }

            default: {
                throw new JSSLException("Unknown compression method (" + this + ").");
            }
        }

        return compression;
    }

    /**
     * Compares ids only, so subclass instances with the same id are equal.
     */
    public final boolean equals(Object obj) {
        return ((obj != null) && (obj instanceof JSSLCompressionMethod) && 
               (((JSSLCompressionMethod)obj).id == id));
    }

    public String toString() {
        switch (id) {
            case ID_NULL:
                return "Null";

            default:
                return "Unknown (" + id + ")";
        }
    }
}
