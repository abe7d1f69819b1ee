package com.elvinex.jssl.impl;

import com.elvinex.jssl.internal.Util;

/**
 * TLS session ID of at most 32 bytes; the empty ID means no session is to be resumed.
 */
public class SessionID {
    public static final int MAX_SESSION_ID_BYTES = 32;

    public static final SessionID EMPTY_SESSION_ID = new SessionID();

    private byte[] id;

    /**
     * Creates an empty session ID.
     */
    public SessionID() {
        super();
        this.id = new byte[0];
    }

    /**
     * Creates a session ID.
     *
     * @param  id              the session ID.
     *
     * @throws SSLArgumentException
     *                         if <code>id</code> is <code>null</code>
     *                         or is greater than
     *                         <code>MAX_SESSION_ID_BYTES</code> in length.
     */
    public SessionID(byte[] id) throws SSLArgumentException {
        super();

        // An empty array is allowed and matches EMPTY_SESSION_ID by content.
        if (id == null || id.length > MAX_SESSION_ID_BYTES) {
            throw new SSLArgumentException("Invalid session ID length.");
        }

        // The caller's array is kept by reference, so changing it alters equality and hashCode.
        this.id = id;
    }

    /**
     * Compares this session ID with another session ID.
     */
    public final boolean equals(Object obj) {
        return obj != null && obj instanceof SessionID &&
            Util.equals(id, ((SessionID)obj).id);
    }

    /**
     * Gets the session ID.
     */
    public final byte[] getID() {
        return id;
    }

    /**
     * Gets the hashcode of this session ID.
     */
    public final int hashCode() {
        int result = 0;

        // Signed bytes feed the hash: the ID {1, 2} gives 37*1+2 = 39. The result is consistent
        // with the content-based equals.
        for (int i = 0; i < id.length; i++) {
            result = 37 * result + id[i];
        }

        return result;
    }

    /**
     * Represents this object as a String.
     */
    public String toString() {
        return "0x" + Util.toHexString(id);
    }
}
