package com.gallerel.corba.poa;

/*
 * This class is used to wrap a non-null byte[] for insertion into a hash table.
 * It makes equals and hash behave based on value, rather than identity.
 */

class IdWrapper
{
    /**
     * Must be non-null before hashCode or equals is called, since both read its length directly.
     */
    private byte[] m_oid;

    public IdWrapper() {}

    public IdWrapper(byte[] id) {
        m_oid = id;
    }

    /*
     * Calculates hash based on value.
     */
    public int hashCode() {
        // Value-based hash over the bytes, so equal contents give equal hashes; for bytes {1, 2}
        // it gives 31 * 1 + 2 = 33.
        int hash = 0;
        for (int i = 0; i < m_oid.length; i++) {
            // Bytes are signed, so values above 127 add a negative term.
            hash = 31 * hash + (int) m_oid[i];
        }
        return (hash);
    }

    /*
     * Checks for equality based on value.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return (true);
        }

        if (object == null || !(object instanceof IdWrapper)) {
            return (false);
        }

        byte[] that_oid = ((IdWrapper) object).m_oid;
        int size = m_oid.length;

        if (size != that_oid.length) {
            return (false);
        }
        for (int i = 0; i < size; i++) {
            if (m_oid[i] != that_oid[i]) {
                return (false);
            }
        }

        return (true);
    }

    protected byte[] get_oid() {
        return (m_oid);
    }

    /**
     * The array is held by reference, so changing it while the wrapper sits in a hash table leaves
     * it under a stale hash.
     */
    protected void set_oid(byte[] oid) {
        m_oid = oid;
    }
} /* class IdWrapper */
